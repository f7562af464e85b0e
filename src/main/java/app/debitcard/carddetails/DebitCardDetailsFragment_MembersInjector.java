package app.debitcard.carddetails;

import androidx.lifecycle.ViewModelProvider;

public final class DebitCardDetailsFragment_MembersInjector {
    public static void injectViewModelFactory(DebitCardDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the DebitCardDetailsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
