package app.debitcard.countries;

import androidx.lifecycle.ViewModelProvider;

public final class CountryListFragment_MembersInjector {
    public static void injectViewModelFactory(CountryListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the CountryListFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
