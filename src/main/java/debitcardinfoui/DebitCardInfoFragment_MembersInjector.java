package debitcardinfoui;

import androidx.lifecycle.ViewModelProvider;

public final class DebitCardInfoFragment_MembersInjector {
    public static void injectViewModelFactory(DebitCardInfoFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the DebitCardInfoFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
