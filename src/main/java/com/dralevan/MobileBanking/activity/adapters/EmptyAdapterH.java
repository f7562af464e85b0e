/*
 * Declares an empty final class that has no members.
 */
package com.dralevan.MobileBanking.activity.adapters;

public final class EmptyAdapterH {
    // Intentionally Empty
}
