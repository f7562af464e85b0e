/*
 * Writes the given view model factory straight into the fragment's field, replacing any earlier
 * value.
 */
package app.mimevan;

import com.dralevan.MobileBanking.accounts.manage.selveren.settings.SelveRenSettingsFragment;

public final class SelveRenSettingsFragment_MembersInjector {

    public static void injectFactory(SelveRenSettingsFragment instance, SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory factory) {
        instance.selveRenSettingsViewModelFactory = factory;
    }
}
