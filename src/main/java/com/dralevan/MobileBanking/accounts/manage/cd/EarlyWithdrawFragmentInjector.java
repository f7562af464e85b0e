/*
 * Static setters that inject collaborators into an EarlyWithdrawConfirmationFragment's fields by
 * direct assignment. Each must run before the fragment reads repository, formatter or resources.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import account.details.AccountDetailsInteractor;

public final class EarlyWithdrawFragmentInjector {
    public static void setPresenter(EarlyWithdrawConfirmationFragment fragment, AccountDetailsInteractor presenter) {
	    fragment.repository = presenter;
    }

    public static void setViewModel(EarlyWithdrawConfirmationFragment fragment, ManageCdsManager viewModel) {
	    fragment.formatter = viewModel;
    }

    public static void setResources(EarlyWithdrawConfirmationFragment fragment, Resources resources) {
	    fragment.resources = resources;
    }
}
