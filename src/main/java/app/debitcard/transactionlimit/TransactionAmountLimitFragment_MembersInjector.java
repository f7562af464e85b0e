package app.debitcard.transactionlimit;

import androidx.lifecycle.ViewModelProvider;

public final class TransactionAmountLimitFragment_MembersInjector {
    public static void injectViewModelFactory(TransactionAmountLimitFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the TransactionAmountLimitFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
