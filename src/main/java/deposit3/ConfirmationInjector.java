/*
 * Assigns the presenter and tracker straight into the fragment's package-private @Inject fields,
 * which is why it must share the fragment's package.
 */
package deposit3;

import billpay.BillPayService;

public final class ConfirmationInjector {
    public static void injectPresenter(ConfirmationFragment instance, ConfirmationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTracker(ConfirmationFragment instance, BillPayService tracker) {
        instance.tracker = tracker;
    }
}
