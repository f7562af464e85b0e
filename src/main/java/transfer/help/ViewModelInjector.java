package transfer.help;

import androidx.lifecycle.v0_2;

public final class ViewModelInjector {

    /**
     * Writes the factory straight into the fragment's viewModelFactory field, replacing any
     * earlier value.
     */
    public static void setViewModel(TransferHelpFragment fragment, v0_2.b_2 injector) {
        fragment.viewModelFactory = injector;
    }
}
