package debitcard.intltransactions;

import androidx.lifecycle.ViewModelProvider;

public final class InternationalTransactionsFragment_MembersInjector {
    public static void injectViewModelFactory(InternationalTransactionsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the InternationalTransactionsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
