/*
 * Assigns the given ViewModelProvider.Factory to a BalanceBreakdownFragment's viewModelFactory
 * field, replacing any earlier value.
 */
package account.breakdown;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
    public static void injectViewModelFactory(BalanceBreakdownFragment instance, ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }
}
