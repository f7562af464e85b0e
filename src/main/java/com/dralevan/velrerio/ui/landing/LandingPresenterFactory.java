/*
 * Turns sixteen stored Providers into a VelreRioLandingPresenter for a given LandingView. create
 * and the constructor only store the Providers. createPresenter calls get on every one of them at
 * that moment and passes the results, with the view first, to newInstance, which calls the
 * presenter constructor. Each value is routed purely by argument position, so the parameter order
 * in all four methods has to stay aligned. Whether two presenters share a dependency instance
 * depends on how each Provider is scoped.
 */
package com.dralevan.velrerio.ui.landing;

import android.content.res.Resources;

import plaid.UpdatePlaidAccessTokenUseCase;
import plaid.GetPlaidLinkTokenUseCase;
import plaid.PlaidKillSwitchFlags;

import javax.inject.Provider;

import app.rx.SchedulerTransformers;

import app.bucket.transfer.PlaidAggregationFlag;

import app.user.VisibilityListener;

import app.navigation.VelreRioService;

import app.planning.GetSavingsAccountFromIdUseCase;

import app.errors.ErrorMapper;

import plaid.PlaidAggregationFlags;

import plaid.GetPlaidRelinkingTokenUseCase;

import plaid.CreatePlaidAccessTokenUseCase;

import booster.mock.BoosterMockDataSource;

import app.user.SessionHandler;

import app.plaid.link.ActivityResultHandler;

/**
 * Not itself a LandingContract.PresenterFactory; PresenterFactoryImpl wraps it to fill that role.
 */
public final class LandingPresenterFactory {

    /**
     * Each field keeps the Provider, not the value, so resolution waits until createPresenter and
     * is repeated on every call.
     */
    private final Provider<SchedulerTransformers> dispatchers;
    private final Provider<Resources> resources;
    private final Provider<VelreRioService> routerProvider;
    private final Provider<VisibilityListener> stringProvider;
    private final Provider<GetSavingsAccountFromIdUseCase> toolkitRepository;
    private final Provider<ErrorMapper> featureFlags;
    private final Provider<PlaidAggregationFlags> isPlaidEnabledUseCase;
    private final Provider<PlaidKillSwitchFlags> isPlaidKillSwitchEnabledUseCase;
    private final Provider<PlaidAggregationFlag> plaidLinkUseCase;
    private final Provider<GetPlaidLinkTokenUseCase> bucketsUseCase;
    private final Provider<GetPlaidRelinkingTokenUseCase> boostersUseCase;
    private final Provider<CreatePlaidAccessTokenUseCase> analysisUseCase;
    private final Provider<UpdatePlaidAccessTokenUseCase> growthUseCase;
    private final Provider<BoosterMockDataSource> accountsRepository;
    private final Provider<SessionHandler> analyticsHelper;
    private final Provider<ActivityResultHandler> linkedAccounts;

    /**
     * Stores the Providers without calling get, so building the factory creates no dependency.
     */
    public LandingPresenterFactory(Provider<SchedulerTransformers> dispatchers,
            Provider<Resources> resources,
            Provider<VelreRioService> routerProvider,
            Provider<VisibilityListener> stringProvider,
            Provider<GetSavingsAccountFromIdUseCase> toolkitRepository,
            Provider<ErrorMapper> featureFlags,
            Provider<PlaidAggregationFlags> isPlaidEnabledUseCase,
            Provider<PlaidKillSwitchFlags> isPlaidKillSwitchEnabledUseCase,
            Provider<PlaidAggregationFlag> plaidLinkUseCase,
            Provider<GetPlaidLinkTokenUseCase> bucketsUseCase,
            Provider<GetPlaidRelinkingTokenUseCase> boostersUseCase,
            Provider<CreatePlaidAccessTokenUseCase> analysisUseCase,
            Provider<UpdatePlaidAccessTokenUseCase> growthUseCase,
            Provider<BoosterMockDataSource> accountsRepository,
            Provider<SessionHandler> analyticsHelper,
            Provider<ActivityResultHandler> linkedAccounts) {
        // No null checks are made here, so a null Provider shows up only when createPresenter
        // calls get on it.
        this.dispatchers = dispatchers;
        this.resources = resources;
        this.routerProvider = routerProvider;
        this.stringProvider = stringProvider;
        this.toolkitRepository = toolkitRepository;
        this.featureFlags = featureFlags;
        this.isPlaidEnabledUseCase = isPlaidEnabledUseCase;
        this.isPlaidKillSwitchEnabledUseCase = isPlaidKillSwitchEnabledUseCase;
        this.plaidLinkUseCase = plaidLinkUseCase;
        this.bucketsUseCase = bucketsUseCase;
        this.boostersUseCase = boostersUseCase;
        this.analysisUseCase = analysisUseCase;
        this.growthUseCase = growthUseCase;
        this.accountsRepository = accountsRepository;
        this.analyticsHelper = analyticsHelper;
        this.linkedAccounts = linkedAccounts;
    }

    public static LandingPresenterFactory create(Provider<SchedulerTransformers> dispatchers,
                                                 Provider<Resources> resources,
                                                 Provider<VelreRioService> routerProvider,
                                                 Provider<VisibilityListener> stringProvider,
                                                 Provider<GetSavingsAccountFromIdUseCase> toolkitRepository,
                                                 Provider<ErrorMapper> featureFlags,
                                                 Provider<PlaidAggregationFlags> isPlaidEnabledUseCase,
                                                 Provider<PlaidKillSwitchFlags> isPlaidKillSwitchEnabledUseCase,
                                                 Provider<PlaidAggregationFlag> plaidLinkUseCase,
                                                 Provider<GetPlaidLinkTokenUseCase> bucketsUseCase,
                                                 Provider<GetPlaidRelinkingTokenUseCase> boostersUseCase,
                                                 Provider<CreatePlaidAccessTokenUseCase> analysisUseCase,
                                                 Provider<UpdatePlaidAccessTokenUseCase> growthUseCase,
                                                 Provider<BoosterMockDataSource> accountsRepository,
                                                 Provider<SessionHandler> analyticsHelper,
                                                 Provider<ActivityResultHandler> linkedAccounts) {
        // The order mirrors the constructor; a new dependency has to be added to the constructor,
        // this method, newInstance and createPresenter together.
        return new LandingPresenterFactory(dispatchers, resources, routerProvider, stringProvider,
                toolkitRepository, featureFlags, isPlaidEnabledUseCase,
                isPlaidKillSwitchEnabledUseCase, plaidLinkUseCase, bucketsUseCase, boostersUseCase,
                analysisUseCase, growthUseCase, accountsRepository, analyticsHelper,
                linkedAccounts);
    }

    /**
     * Builds a presenter from already-resolved dependencies; the argument order must match the
     * VelreRioLandingPresenter constructor exactly, because several neighbouring parameters
     * could be swapped without notice if two types ever coincide.
     */
    public static VelreRioLandingPresenter newInstance(LandingView view,
                                                             SchedulerTransformers dispatchers,
                                                             Resources resources,
                                                             VelreRioService routerProvider,
                                                             VisibilityListener stringProvider,
                                                             GetSavingsAccountFromIdUseCase toolkitRepository,
                                                             ErrorMapper featureFlags,
                                                             PlaidAggregationFlags isPlaidEnabledUseCase,
                                                             PlaidKillSwitchFlags isPlaidKillSwitchEnabledUseCase,
                                                             PlaidAggregationFlag plaidLinkUseCase,
                                                             GetPlaidLinkTokenUseCase bucketsUseCase,
                                                             GetPlaidRelinkingTokenUseCase boostersUseCase,
                                                             CreatePlaidAccessTokenUseCase analysisUseCase,
                                                             UpdatePlaidAccessTokenUseCase growthUseCase,
                                                             BoosterMockDataSource accountsRepository,
                                                             SessionHandler analyticsHelper,
                                                             ActivityResultHandler linkedAccounts) {
        // The view goes first, followed by the remaining sixteen dependencies in the same order as
        // the parameters.
        return new VelreRioLandingPresenter(view, dispatchers, resources, routerProvider,
                stringProvider, toolkitRepository, featureFlags, isPlaidEnabledUseCase,
                isPlaidKillSwitchEnabledUseCase, plaidLinkUseCase, bucketsUseCase, boostersUseCase,
                analysisUseCase, growthUseCase, accountsRepository, analyticsHelper,
                linkedAccounts);
    }

     /**
      * Resolves all sixteen Providers in field order and then delegates to newInstance; if any get
      * throws, no presenter is built and that exception propagates.
      */
     public VelreRioLandingPresenter createPresenter(LandingView view) {
        return newInstance(view, dispatchers.get(), resources.get(), routerProvider.get(),
                stringProvider.get(), toolkitRepository.get(), featureFlags.get(),
                isPlaidEnabledUseCase.get(), isPlaidKillSwitchEnabledUseCase.get(),
                plaidLinkUseCase.get(), bucketsUseCase.get(), boostersUseCase.get(),
                analysisUseCase.get(), growthUseCase.get(), accountsRepository.get(),
                analyticsHelper.get(), linkedAccounts.get());
     }

}
