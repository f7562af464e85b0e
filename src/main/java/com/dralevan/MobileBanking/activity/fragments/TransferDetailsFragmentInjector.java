/*
 * Sets a TransferDetailsFragment's view model factory field directly; the fragment's onAttach also
 * assigns it through Dagger injection.
 */
package com.dralevan.MobileBanking.activity.fragments;

import androidx.lifecycle.ViewModelProvider;

public final class TransferDetailsFragmentInjector {
    public static void injectViewModelFactory(TransferDetailsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
