/*
 * Builds a DashboardViewModel for dependency injection. The constructor or the static create keeps
 * nine Provider fields. get() pulls one value from each provider, in constructor order, and passes
 * them to newInstance, which calls the DashboardViewModel constructor directly. newInstance can
 * also be called on its own when the dependencies are already at hand. The factory holds nothing
 * beyond the providers, so each get() builds a new view model from whatever the providers return
 * at that moment.
 */
package app.dashboard;

import com.dralevan.MobileBanking.AppController;

import com.dralevan.MobileBanking.managers.AccountsManager;

import api2.CustomerService;

import app.di.InsightsFacade;

import dispatchers.DispatcherProvider;

import dagger.internal.Factory;

import insights.presentation.RegisterAuthenticationDataCollectionUseCase;

import javax.inject.Provider;

import app.rx.SchedulerTransformers;

import app.tracking2.AdobeTargetConfig;

import app.user.CoreBankSettings;

/**
 * Factory for DashboardViewModel that builds it from the injected providers.
 */
public final class DashboardFactory implements Factory<DashboardViewModel> {

    /**
     * Field names do not follow the types they hold: this one supplies the DispatcherProvider. The
     * rest likewise map to the DashboardViewModel constructor parameters by position, not by name.
     */
    private final Provider<DispatcherProvider> dashboardPresenterProvider;
    private final Provider<RegisterAuthenticationDataCollectionUseCase> messagingProvider;
    private final Provider<CustomerService> configProvider;
    private final Provider<SchedulerTransformers> sessionProvider;
    private final Provider<AccountsManager> managerProvider;
    private final Provider<AppController> appProvider;
    private final Provider<AdobeTargetConfig> navigatorProvider;
    private final Provider<CoreBankSettings> analyticsProvider;
    private final Provider<InsightsFacade> eventBusProvider;

    /**
     * Only stores the providers without calling them, so no dependency is resolved until get()
     * runs.
     */
    public DashboardFactory(
            Provider<DispatcherProvider> dashboardPresenterProvider,
            Provider<RegisterAuthenticationDataCollectionUseCase> messagingProvider,
            Provider<CustomerService> configProvider,
            Provider<SchedulerTransformers> sessionProvider,
            Provider<AccountsManager> managerProvider,
            Provider<AppController> appProvider,
            Provider<AdobeTargetConfig> navigatorProvider,
            Provider<CoreBankSettings> analyticsProvider,
            Provider<InsightsFacade> eventBusProvider) {
        this.dashboardPresenterProvider = dashboardPresenterProvider;
        this.messagingProvider = messagingProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.managerProvider = managerProvider;
        this.appProvider = appProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Creates a factory instance from the given providers.
     */
    public static DashboardFactory create(
            Provider<DispatcherProvider> dashboardPresenterProvider,
            Provider<RegisterAuthenticationDataCollectionUseCase> messagingProvider,
            Provider<CustomerService> configProvider,
            Provider<SchedulerTransformers> sessionProvider,
            Provider<AccountsManager> managerProvider,
            Provider<AppController> appProvider,
            Provider<AdobeTargetConfig> navigatorProvider,
            Provider<CoreBankSettings> analyticsProvider,
            Provider<InsightsFacade> eventBusProvider) {
        return new DashboardFactory(dashboardPresenterProvider, messagingProvider,
                configProvider, sessionProvider, managerProvider, appProvider,
                navigatorProvider, analyticsProvider, eventBusProvider);
    }

    /**
     * Creates a ViewModel instance from the given dependencies.
     */
    public static DashboardViewModel newInstance(
            DispatcherProvider dispatcherProvider,
            RegisterAuthenticationDataCollectionUseCase registerUseCase,
            CustomerService customerService,
            SchedulerTransformers schedulerTransformers,
            AccountsManager accountsManager,
            AppController appController,
            AdobeTargetConfig adobeTargetConfig,
            CoreBankSettings coreBankSettings,
            InsightsFacade insightsFacade) {
        // Argument order follows the DashboardViewModel constructor. get() goes through this
        // method, so a change to that constructor's parameters must be matched here, in get() and
        // in the provider fields.
        return new DashboardViewModel(dispatcherProvider, registerUseCase, customerService,
                schedulerTransformers, accountsManager, appController, adobeTargetConfig,
                coreBankSettings, insightsFacade);
    }

    @Override
    public DashboardViewModel get() {
        // Each provider's get() is called once per view model, in field order. Whether it hands
        // back a shared or a new object is up to the provider, not this factory.
        return newInstance(
                dashboardPresenterProvider.get(),
                messagingProvider.get(),
                configProvider.get(),
                sessionProvider.get(),
                managerProvider.get(),
                appProvider.get(),
                navigatorProvider.get(),
                analyticsProvider.get(),
                eventBusProvider.get()
        );
    }
}
