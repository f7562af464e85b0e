/*
 * Wires presenter factories for three EAV screens from services the AppComponent exposes.
 * Builder.create checks the AppComponent, and the constructor then runs initialize once.
 * Initialize chains providers in dependency order: Retrofit leads to the EavServicesApi, which
 * together with SchedulerTransformers yields a memoized EavInteractor. That interactor, plus
 * UserInfoProvider (and Context for one screen), feeds three screen-specific factories. Each
 * working inject overload fetches a factory from its provider and hands it to that screen's
 * injector, while the BaseFragment and EavActivity overloads do nothing.
 */
package di.eav;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import app.di2.AppComponent;
import app.eav.inject.EavInteractorModule;
import app.eav.inject.EavServicesModule;
import app.rx.SchedulerTransformers;

import com.dralevan.eav.ui.EavActivity;

import app.api2.EavInteractor;

import eav.EavServicesApi;

import javax.inject.Provider;

import base.BaseFragment;

import accountdetails.AccountDetailsInjector;
import app.teltavan.AccountDetailsNavigation;
import app.teltavan.TeltaVanContract;
import accountdetails.AccountDetailsPresenterProvider;
import accountdetails.AccountDetailsScreenFactory;

import usernamepassword.UsernamePasswordFragment;
import usernamepassword.UsernamePasswordInjector;
import usernamepassword.UsernamePasswordPresenterContract;
import usernamepassword.UsernamePasswordPresenterProvider;
import usernamepassword.UsernamePasswordScreenFactory;

import presenter.transactioncontrols.PresenterFactoryImpl;
import presenter.transactioncontrols.PresenterProvider;
import presenter.transactioncontrols.SecurityQuestionsFragment;
import presenter.transactioncontrols.TransactionControlsInjector;
import presenter.transactioncontrols.TransactionControlsView;

import retrofit2.Retrofit;

import provider.UserInfoProvider;

public final class DaggerEavComponent implements EavComponent {
    private Provider<Retrofit> retrofitProvider;
    private Provider<EavServicesApi> apiClientProvider;
    private Provider<SchedulerTransformers> sessionProvider;
    /**
     * DoubleCheck.provider caches the first value, so all three screen factories share one
     * EavInteractor for the life of this component.
     */
    private Provider<EavInteractor> serviceProvider;
    private Provider<UserInfoProvider> bankingProvider;
    private Provider<TransactionControlsView.PresenterFactory> presenterProvider;
    private PresenterProvider presenterFactory;
    private Provider<Context> contextProvider;
    private Provider<TeltaVanContract.Factory> screenPresenterProvider;
    private AccountDetailsScreenFactory screenFactory;
    private Provider<UsernamePasswordPresenterContract.Factory> overlayPresenterProvider;
    private UsernamePasswordScreenFactory overlayFactory;

    private DaggerEavComponent(AppComponent appComponent) {
        initialize(appComponent);
    }

    /**
     * Returns the Factory, not a component; call create on it with a non-null AppComponent to get
     * one.
     */
    public static EavComponent.Factory builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call takes providers assigned on earlier lines, and reading a
     * field before its assignment would pass null into the factory.
     */
    private void initialize(AppComponent appComponent) {
        this.retrofitProvider = new RetrofitProvider(appComponent);
        // The API provider is built from retrofitProvider and wrapped by DoubleCheck.provider; the interactor
        // below takes this wrapped provider.
        this.apiClientProvider = DoubleCheck.provider(EavServicesModule.provideApi(retrofitProvider));
        this.sessionProvider = new SessionProvider(appComponent);
        // Both inputs must already be set; the resulting interactor provider feeds every screen
        // factory below.
        this.serviceProvider = DoubleCheck.provider(EavInteractorModule.provideInteractor(apiClientProvider, sessionProvider));
        // The ServiceProvider adapter stored here supplies the AppComponent's UserInfoProvider and
        // calls the AppComponent again on each get().
        this.bankingProvider = new ServiceProvider(appComponent);
        // The same serviceProvider and bankingProvider instances go to all three factories, so
        // they share one interactor.
        this.presenterFactory = PresenterProvider.create(serviceProvider,      bankingProvider);
        this.presenterProvider = PresenterFactoryImpl.create(presenterFactory);
        this.screenFactory = AccountDetailsScreenFactory.create(serviceProvider, bankingProvider);
        this.screenPresenterProvider = AccountDetailsPresenterProvider.create(screenFactory);
        // Set just before overlayFactory because that is the only factory taking a Context
        // provider.
        this.contextProvider = new ContextProvider(appComponent);
        this.overlayFactory = UsernamePasswordScreenFactory.create(contextProvider, serviceProvider, bankingProvider);
        this.overlayPresenterProvider = UsernamePasswordPresenterProvider.create(overlayFactory);
    }

    /**
     * Each working overload calls get() on its presenter provider at injection time, so the screen
     * must be injected before it uses its factory.
     */
    @Override
    public void inject(SecurityQuestionsFragment feature)            { injectF(feature); }

    @Override
    public void inject(AccountDetailsNavigation screen) { injectS(screen); }

    @Override
    public void inject(UsernamePasswordFragment overlay) { injectO(overlay); }

    /**
     * Accepts the call and leaves the fragment untouched.
     */
    @Override
    public void inject(BaseFragment fragment) { /* not needed */ }

    @Override
    public void inject(EavActivity activity) { /* not needed */ }

    /**
     * Returns the instance it receives, but the inject overload ignores that return value.
     */
    private SecurityQuestionsFragment injectF(SecurityQuestionsFragment instance) {
        TransactionControlsInjector.injectFactory(instance, presenterProvider.get());
        return instance;
    }

    private AccountDetailsNavigation injectS(AccountDetailsNavigation instance) {
        AccountDetailsInjector.injectFactory(instance, screenPresenterProvider.get());
        return instance;
    }

    private UsernamePasswordFragment injectO(UsernamePasswordFragment instance) {
        UsernamePasswordInjector.injectFactory(instance, overlayPresenterProvider.get());
        return instance;
    }

    /**
     * The AppComponent passes through Preconditions.checkNotNull before construction; all providers read from it lazily
     * in get().
     */
    private static final class Builder implements EavComponent.Factory {
        /**
         * This is the only path to a component because the constructor is private, and a null
         * AppComponent fails here before initialize builds any adapter.
         */
        @Override public EavComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return new DaggerEavComponent(appComponent);
        }
    }

    /**
     * These adapters call into the AppComponent on every get(), passing each result through Preconditions.checkNotNullFromComponent.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;
        RetrofitProvider(AppComponent appComponent) { this.appComponent = appComponent; }
        /**
         * A null from appComponent.retrofit() makes this get() throw instead of handing null to
         * the API provider.
         */
        @Override public Retrofit get() { return Preconditions.checkNotNullFromComponent(appComponent.retrofit()); }
    }

    private static final class SessionProvider implements Provider<SchedulerTransformers> {
        private final AppComponent appComponent;
        SessionProvider(AppComponent appComponent) { this.appComponent = appComponent; }
        @Override public SchedulerTransformers get() { return Preconditions.checkNotNullFromComponent(appComponent.schedulerTransformers()); }
    }

    /**
     * Supplies UserInfoProvider, not a service, and initialize stores it as bankingProvider.
     */
    private static final class ServiceProvider implements Provider<UserInfoProvider> {
        private final AppComponent appComponent;
        ServiceProvider(AppComponent appComponent) { this.appComponent = appComponent; }
        @Override public UserInfoProvider get() { return Preconditions.checkNotNullFromComponent(appComponent.userInfoProvider()); }
    }

    /**
     * Read only by overlayFactory, and each get() asks the AppComponent for its Context again.
     */
    private static final class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;
        ContextProvider(AppComponent appComponent) { this.appComponent = appComponent; }
        @Override public Context get() { return Preconditions.checkNotNullFromComponent(appComponent.context()); }
    }
}
