package app.transfer.outage;

import androidx.lifecycle.v0_2;

public final class LifecycleBinder {
    /**
     * Sets the fragment's viewModelFactory field, replacing any value already there.
     */
    public static void bind(TransferFundsFragment fragment, v0_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
