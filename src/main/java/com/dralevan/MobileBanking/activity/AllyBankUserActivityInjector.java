package com.dralevan.MobileBanking.activity;

import androidx.lifecycle.ViewModelProvider;

public final class AllyBankUserActivityInjector {
    public static void injectViewModelFactory(AllyBankUserActivity activity, ViewModelProvider.Factory viewModelFactory) {
        // Sets the package-private field that the transfer edit and cancel requests read.
        activity.viewModelFactory = viewModelFactory;
    }
}
