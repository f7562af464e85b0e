/*
 * Declares an empty final class with no constants or members.
 */
package com.dralevan.MobileBanking.activity.fragments;

public final class FragmentConstants {
}
