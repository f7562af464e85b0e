package debitcard.order.ui;

import androidx.lifecycle.ViewModelProvider;

public final class OrderDebitCardFragment_MembersInjector {
    public static void injectViewModelFactory(OrderDebitCardFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the OrderDebitCardFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
