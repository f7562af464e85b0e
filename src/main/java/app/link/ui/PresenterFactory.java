/*
 * A Dagger factory that builds an AccountSelectionView by handing thirteen provided dependencies
 * to the module's create method. The constructor and create only store the module and the
 * providers, and nothing is resolved until get runs. Each get asks every provider for a value,
 * then calls provide, which returns the module's result after a null check. So the module alone
 * decides whether callers receive a fresh or a shared presenter.
 */
package app.link.ui;

import dagger.internal.Preconditions;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.google.gson.Gson;

import plaid.AccountService;
import plaid.CashService;
import plaid.PlaidAggregationFlags;
import plaid.PlaidKillSwitchFlags;
import plaid.PlaidMockEavFlags;

import javax.inject.Provider;

import app.plaid.link.ActivityResultHandler;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;
import session.EventLogger;
import session2.SessionStore;

public final class PresenterFactory implements dagger.internal.Factory<AccountSelectionView> {
    /**
     * Held directly rather than through a Provider, so every get call goes to this same module
     * instance.
     */
    private final PlaidFlowModule.PlaidFlowFactory module;
    /**
     * Each field keeps one Provider. get reads them in declaration order, which is also the
     * parameter order of provide and of the module's create. Adding or reordering a dependency
     * therefore means changing the fields, the constructor, create, provide and get together.
     */
    private final Provider<VelreRioService> repository;
    private final Provider<SchedulerTransformers> service;
    private final Provider<Resources> resources;
    private final Provider<EventLogger> eventLogger;
    private final Provider<PlaidAggregationFlags> accountInteractor;
    private final Provider<PlaidKillSwitchFlags> institutionInteractor;
    private final Provider<PlaidMockEavFlags> searchInteractor;
    private final Provider<CashService> exitInteractor;
    private final Provider<AccountService> analytics;
    private final Provider<SessionStore> sessionStore;
    private final Provider<AssetManager> assets;
    private final Provider<Gson> gson;
    private final Provider<ActivityResultHandler> networkRequests;

    /**
     * Stores references only: no provider is called and no argument is checked here. A null
     * provider or module fails later, inside get, with a NullPointerException.
     */
    public PresenterFactory(PlaidFlowModule.PlaidFlowFactory module, Provider<VelreRioService> repository,
            Provider<SchedulerTransformers> service, Provider<Resources> resources, Provider<EventLogger> eventLogger,
            Provider<PlaidAggregationFlags> accountInteractor, Provider<PlaidKillSwitchFlags> institutionInteractor,
            Provider<PlaidMockEavFlags> searchInteractor, Provider<CashService> exitInteractor,
            Provider<AccountService> analytics, Provider<SessionStore> sessionStore, Provider<AssetManager> assets,
            Provider<Gson> gson, Provider<ActivityResultHandler> networkRequests) {
        this.module = module;
        this.repository = repository;
        this.service = service;
        this.resources = resources;
        this.eventLogger = eventLogger;
        this.accountInteractor = accountInteractor;
        this.institutionInteractor = institutionInteractor;
        this.searchInteractor = searchInteractor;
        this.exitInteractor = exitInteractor;
        this.analytics = analytics;
        this.sessionStore = sessionStore;
        this.assets = assets;
        this.gson = gson;
        this.networkRequests = networkRequests;
    }

    /**
     * Equivalent to calling the constructor with the same arguments in the same order.
     */
    public static PresenterFactory create(PlaidFlowModule.PlaidFlowFactory module,
            Provider<VelreRioService> repository, Provider<SchedulerTransformers> service,
            Provider<Resources> resources, Provider<EventLogger> eventLogger,
            Provider<PlaidAggregationFlags> accountInteractor, Provider<PlaidKillSwitchFlags> institutionInteractor,
            Provider<PlaidMockEavFlags> searchInteractor, Provider<CashService> exitInteractor,
            Provider<AccountService> analytics, Provider<SessionStore> sessionStore, Provider<AssetManager> assets,
            Provider<Gson> gson, Provider<ActivityResultHandler> networkRequests) {
        return new PresenterFactory(module, repository, service, resources, eventLogger, accountInteractor,
                institutionInteractor, searchInteractor, exitInteractor, analytics, sessionStore, assets, gson,
                networkRequests);
    }

    /**
     * Usable without a factory instance when every dependency is already resolved. If the module's
     * create returns null, checkNotNullFromProvides throws a NullPointerException instead of
     * passing null on.
     */
    public static AccountSelectionView provide(PlaidFlowModule.PlaidFlowFactory plaidFlowFactory,
            VelreRioService velreRioService, SchedulerTransformers schedulerTransformers,
            Resources resources, EventLogger eventLogger, PlaidAggregationFlags plaidAggregationFlags,
            PlaidKillSwitchFlags plaidKillSwitchFlags, PlaidMockEavFlags plaidMockEavFlags, CashService cashService,
            AccountService accountService, SessionStore sessionStore, AssetManager assetManager, Gson gson,
            ActivityResultHandler activityResultHandler) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before being returned; the arguments go to
        // create in the same order as this method's parameters.
        return Preconditions.checkNotNullFromProvides(plaidFlowFactory.create(velreRioService, schedulerTransformers, resources, eventLogger,
                plaidAggregationFlags, plaidKillSwitchFlags, plaidMockEavFlags, cashService, accountService,
                sessionStore, assetManager, gson, activityResultHandler));
    }

    /**
     * Calls get on all thirteen providers, left to right, before provide runs, so a provider that
     * throws stops the call before the module is asked. Provider.get is called again on every
     * call, and this class caches no result, so reuse depends on each provider and the module.
     */
    @Override
    public AccountSelectionView get() {
        return provide(this.module, this.repository.get(), this.service.get(), this.resources.get(),
                this.eventLogger.get(), this.accountInteractor.get(), this.institutionInteractor.get(),
                this.searchInteractor.get(), this.exitInteractor.get(), this.analytics.get(), this.sessionStore.get(),
                this.assets.get(), this.gson.get(), this.networkRequests.get());
    }
}
