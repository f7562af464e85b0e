/*
 * Presenter that waits for the accounts list to settle before loading a statement for an
 * investment account. openShortcut subscribes to the AccountsManager's accounts subject and
 * triggers a reload at subscription. It shows progress while loading. On the first success or
 * failure it hands the stored shortcut type and the account to InvestStatementLoader. The loader
 * answers through StatementCallback, and those results go straight to the view. The accounts
 * subscription lives in a CompositeDisposable that dispose ends.
 */
package com.dralevan.MobileBanking.rdsn.shortcuts;

import api2.CustomerService;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;

import app.di8.AppComponent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import invest.InvestStatementLoader;

import java.util.Objects;

import app.result.Resource;

import app.rx.SchedulerTransformers;

import app.bank.data.ServiceError;

class ShortcutsPresenterImpl implements ShortcutsPresenter, InvestStatementLoader.StatementCallback {
    /**
     * Stored by openShortcut and read later by openStatement, once the accounts have settled.
     */
    private int shortcutType;
    private final CompositeDisposable disposables;
    private final ShortcutsPresenter.ShortcutsView view;
    private final CustomerService customerService;
    private final SchedulerTransformers schedulers;
    private final AccountsManager accountsManager;

    ShortcutsPresenterImpl(ShortcutsPresenter.ShortcutsView shortcutsView) {
        // Services come from the application's component, which must already exist; requireNonNull
        // fails fast otherwise.
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component);
        this.customerService = component.customerService();
        AppComponent component2 = AllyBankApplication.getComponent();
        Objects.requireNonNull(component2);
        this.schedulers = component2.schedulerTransformers();
        this.disposables = new CompositeDisposable();
        this.accountsManager = AccountsManager.getInstance();
        this.view = shortcutsView;
    }

    private void openStatement(InvestAccount investAccount) {
        new InvestStatementLoader(this.shortcutType, investAccount, this.customerService, this.schedulers).loadStatement(this);
    }

    @Override // com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsPresenter
    public void dispose() {
        // Guarded so repeated calls do nothing further; once disposed, the RxJava
        // CompositeDisposable disposes anything openShortcut adds to it at once.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override // com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsPresenter
    public void openShortcut(int shortcut, InvestAccount cashManagedAccount) {
        this.shortcutType = shortcut;
        // Drops any earlier shortcut's subscription, so a second openShortcut replaces the first
        // instead of running both.
        this.disposables.clear();
        // Both schedulers are the main one, so the view is touched on the UI thread; doOnSubscribe
        // starts one load per subscription, and takeUntil passes the first success or failure
        // downstream before completing.
        this.disposables.add(this.accountsManager.getAllAccountsSubject().subscribeOn(this.schedulers.mainScheduler()).observeOn(this.schedulers.mainScheduler()).doOnSubscribe(disposable -> resetSession(disposable)).takeUntil(resource -> resource.isSuccess() || resource.isFailure()).subscribe(resource -> handleAccountState(cashManagedAccount, resource)));
    }

    /**
     * Only asks the AccountsManager to load accounts, passing false; results arrive on the subject
     * subscribed in openShortcut.
     */
    private void resetSession(Disposable disposable) throws Exception {
        this.accountsManager.loadAccounts(false);
    }

    private void handleAccountState(InvestAccount investAccount, Resource resource) throws Exception {
        // Loading shows progress. The first success or error opens the statement once; takeUntil
        // in openShortcut ends the subscription there, so later emissions start no new load.
        if (resource.isLoading()) {
            this.view.showProgressDialog();
        } else if (resource.isSuccess()) {
            openStatement(investAccount);
        } else if (resource.isFailure()) {
            openStatement(investAccount);
        }
    }

    @Override // invest.InvestStatementLoader.StatementCallback
    public void onError(ServiceError error) {
        this.view.showError(error);
    }

    @Override // invest.InvestStatementLoader.StatementCallback
    public void onSuccess(String url, int shortcutType, InvestAccount account) {
        this.view.navigateToShortcut(url, shortcutType, account);
    }
}
