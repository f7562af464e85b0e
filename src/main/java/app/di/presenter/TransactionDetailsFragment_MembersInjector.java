package app.di.presenter;

import androidx.lifecycle.ViewModelProvider;

public final class TransactionDetailsFragment_MembersInjector {
    public static void injectViewModelFactory(TransactionDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the TransactionDetailsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
