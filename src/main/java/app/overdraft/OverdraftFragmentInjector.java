/*
 * Assigns OverdraftTransferFragment's package-visible presenter and eligibility fields, so a
 * same-package injector can set them without setters.
 */
package app.overdraft;

import presenter.OverdraftPresenter;

public final class OverdraftFragmentInjector {
    public static void injectPresenter(OverdraftTransferFragment fragment, OverdraftPresenter presenter) {fragment.presenter = presenter;}
    public static void injectEligibility(OverdraftTransferFragment fragment, EarlyWithdrawalView eligibility) {fragment.eligibility = eligibility;}
}
