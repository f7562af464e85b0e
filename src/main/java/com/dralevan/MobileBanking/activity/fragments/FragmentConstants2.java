/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.dralevan.MobileBanking.activity.fragments;

public final class FragmentConstants2 {
}
