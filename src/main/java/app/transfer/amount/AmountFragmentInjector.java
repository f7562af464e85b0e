/*
 * Sets the fragment's package-private injected view model factory from code in the same package.
 */
package app.transfer.amount;

import androidx.lifecycle.ViewModelProvider;

public final class AmountFragmentInjector
{
    public static void setViewModelFactory(AmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
