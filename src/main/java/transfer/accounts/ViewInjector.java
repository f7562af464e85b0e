/*
 * Writes a ViewModelProvider.Factory directly into a TransferAccountsFragment's viewModelFactory
 * field.
 */
package transfer.accounts;

import androidx.lifecycle.ViewModelProvider;

public final class ViewInjector {

    public static void injectField(TransferAccountsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
