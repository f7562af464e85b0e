/*
 * A static helper that writes a ViewModelProvider.Factory straight into a TransferHelpFragment's
 * viewModelFactory field.
 */
package transfer.help;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {

    public static void setViewModel(TransferHelpFragment fragment, ViewModelProvider.Factory injector) {
        fragment.viewModelFactory = injector;
    }
}
