/*
 * Static helpers that assign an AccountDetailsInteractor and a ViewModelProvider.Factory directly
 * into fields of an AccountSummaryFragment. They must run before the fragment reads either field.
 */
package account.presenter;

import account.details.AccountDetailsInteractor;

import androidx.lifecycle.ViewModelProvider;

public final class AccountPresenterInjector {
    public static void injectNavigator(
            final AccountSummaryFragment target,
            final AccountDetailsInteractor accountDetailsInteractor) {
        target.accountDetailsInteractor = accountDetailsInteractor;
    }

    public static void injectViewModelFactory(
            final AccountSummaryFragment target,
            final ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

}
