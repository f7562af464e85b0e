/*
 * Injects a ViewModelProvider.Factory into the given fragment by writing its viewModelFactory
 * field directly.
 */
package app.transfer.outage;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleBinder {
    public static void bind(TransferFundsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
