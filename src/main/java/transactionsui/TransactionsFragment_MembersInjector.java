package transactionsui;

import androidx.lifecycle.ViewModelProvider;

public final class TransactionsFragment_MembersInjector {
    public static void injectViewModelFactory(TransactionsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the TransactionsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
