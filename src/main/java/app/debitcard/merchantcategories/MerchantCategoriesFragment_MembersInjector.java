package app.debitcard.merchantcategories;

import androidx.lifecycle.ViewModelProvider;

public final class MerchantCategoriesFragment_MembersInjector {
    public static void injectViewModelFactory(MerchantCategoriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the MerchantCategoriesFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
