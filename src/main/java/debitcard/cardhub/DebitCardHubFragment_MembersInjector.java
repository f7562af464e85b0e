package debitcard.cardhub;

import androidx.lifecycle.ViewModelProvider;

public final class DebitCardHubFragment_MembersInjector {
    public static void injectViewModelFactory(DebitCardHubFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the DebitCardHubFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
