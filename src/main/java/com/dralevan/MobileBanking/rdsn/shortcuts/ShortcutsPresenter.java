/*
 * Contract between the shortcut screen and its presenter: the presenter reports through the view's
 * progress, error and navigate callbacks, and dispose ends its work.
 */
package com.dralevan.MobileBanking.rdsn.shortcuts;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import app.bank.data.ServiceError;

interface ShortcutsPresenter {

    interface ShortcutsView {
        void navigateToShortcut(String url, int shortcutType, InvestAccount account);

        void showError(ServiceError error);

        void showProgressDialog();
    }

    void dispose();

    void openShortcut(int shortcutType, InvestAccount account);
}
