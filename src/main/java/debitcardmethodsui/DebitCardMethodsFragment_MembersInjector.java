package debitcardmethodsui;

import androidx.lifecycle.ViewModelProvider;

public final class DebitCardMethodsFragment_MembersInjector {
    public static void injectViewModelFactory(DebitCardMethodsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the DebitCardMethodsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
