package com.dralevan.debitcard.ui;

import androidx.lifecycle.ViewModelProvider;

public final class DebitCardActivity_MembersInjector {
    public static void injectViewModelFactory(DebitCardActivity instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the DebitCardActivity's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
