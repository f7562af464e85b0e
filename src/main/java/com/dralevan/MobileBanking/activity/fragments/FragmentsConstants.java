/*
 * Declares an empty final class with no members.
 */
package com.dralevan.MobileBanking.activity.fragments;

public final class FragmentsConstants {
}
