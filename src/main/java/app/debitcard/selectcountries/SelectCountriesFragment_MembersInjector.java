package app.debitcard.selectcountries;

import androidx.lifecycle.ViewModelProvider;

public final class SelectCountriesFragment_MembersInjector {
    public static void injectViewModelFactory(SelectCountriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the SelectCountriesFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
