/*
 * Declares an empty final class with no members or behavior.
 */
package com.dralevan.MobileBanking.activity.adapters;

public final class AdapterConstants {
}
