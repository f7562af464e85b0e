/*
 * Writes the view model factory straight into the fragment's accessible vmFactory field.
 */
package app.listener;

import injection.CheckOrdersLandingViewModel;

public final class ListenerBinder {
    public static void bindListener(OrderChecksFragment target, CheckOrdersLandingViewModel.ViewModelFactory value) {
        target.vmFactory = value;
    }
}
