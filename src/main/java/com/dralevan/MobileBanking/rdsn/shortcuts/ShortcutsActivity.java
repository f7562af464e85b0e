/*
 * Screen started for an app shortcut. It reads the shortcut type and an InvestAccount from the
 * launching intent and hands them to ShortcutsPresenterImpl. It then acts on the presenter's
 * result. An error closes the progress dialog and shows the error's title and message in an OK
 * dialog. Success marks the app logged out, stops the session timers and the alarm scheduler, and
 * starts the login flow with the shortcut URL, type and account. The presenter is disposed in
 * onDestroy.
 */
package com.dralevan.MobileBanking.rdsn.shortcuts;

import android.os.Bundle;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import java.util.Objects;

import app.account.support.Logger;

import login.flow.LoginFlow;

import app.session4.AlarmScheduler;
import app.session4.SessionKeepAliveTimers;

import app.assets.NavigationHelper;

import app.bank.data.ServiceError;

public class ShortcutsActivity extends com.dralevan.design.ui.base.BaseActivity2 implements ShortcutsPresenter.ShortcutsView {
    private final ShortcutsPresenter presenter = new ShortcutsPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(this, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcuts_layout);
        NavigationHelper.setBackNavigationIcon(this);
        Bundle extras = getIntent().getExtras();
        // Extras are required; a launch without them fails here instead of later in the presenter.
        Objects.requireNonNull(extras);
        this.presenter.openShortcut(extras.getInt("APP_CUST_SHORTCUT_TYPE"), (InvestAccount) extras.getParcelable("MANAGED_ACCOUNT"));
    }

    @Override
    protected void onDestroy() {
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override // com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsPresenter.ShortcutsView
    public void showError(ServiceError error) {
        dismissProgressDialog();
        NavigationHelper.showDialog(this, error.getTitle(), error.getMessage(), getString(R.string.ok), null, false, null, null, null, null);
    }

    @Override // com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsPresenter.ShortcutsView
    public void navigateToShortcut(String shortcutUrl, int shortcutType, InvestAccount cashManagedAccount) {
        // Session state is torn down first, so the login flow always starts logged out with no
        // session timers running.
        if (getApplication() != null) {
            ((AllyBankApplication) getApplication()).setLoggedIn(false);
        }
        SessionKeepAliveTimers.INSTANCE.stopAllSessionTimers();
        AlarmScheduler.INSTANCE.disable();
        new LoginFlow(this).login(shortcutUrl, shortcutType, cashManagedAccount);
    }
}
