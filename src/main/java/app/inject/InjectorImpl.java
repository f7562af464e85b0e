/*
 * Fills the dependencies of an AccountTransactionsFragment in the style of Dagger generated code.
 * The factory checks the app component for null and pairs it with a new DebitCardModule and a new
 * SdkInstanceProvider. inject then sets the navigator, analytics, schedulers and config on the
 * fragment through AccountTransactionsInjector. Nothing is cached, so each inject call builds a
 * new feature API and a new feature flags object.
 */
package app.inject;

import dagger.internal.Preconditions;

import app.selveren.SelveRenFeatureFlags;
import app.di8.AppComponent;
import app.di8.DebitCardModule;

import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;

import di.DebitCardFeatureApi;

import ui.transactions.AccountTransactionsFragment;
import ui.transactions.AccountTransactionsInjector;

public final class InjectorImpl implements Injector {
    private final DebitCardModule debitCardModule;
    private final AppComponent appComponent;
    private final SdkInstanceProvider sdkInstanceProvider;

    private InjectorImpl(DebitCardModule debitCardModule, SdkInstanceProvider sdkInstanceProvider, AppComponent appComponent) {
        this.debitCardModule = debitCardModule;
        this.appComponent = appComponent;
        this.sdkInstanceProvider = sdkInstanceProvider;
    }

    private DebitCardFeatureApi buildBinding() {
        return debitCardModule.provideDebitCardFeatureApi(appComponent);
    }

    public static InjectorFactory factory() {
        return new InjectorFactoryImpl();
    }

    /**
     * Values taken from the app component go through checkNotNullFromComponent. A null from the
     * component therefore fails here with an exception instead of reaching the fragment.
     */
    private AccountTransactionsFragment injectInto(AccountTransactionsFragment injectedTarget) {
        AccountTransactionsInjector.injectNavigator(injectedTarget, this.buildBinding());
        AccountTransactionsInjector.injectAnalytics(injectedTarget, ServiceProviderFactory.provide(sdkInstanceProvider));
        AccountTransactionsInjector.injectSchedulers(injectedTarget, Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
        AccountTransactionsInjector.injectConfig(injectedTarget, createComponent());
        return injectedTarget;
    }

    private SelveRenFeatureFlags createComponent() {
        return new SelveRenFeatureFlags(Preconditions.checkNotNullFromComponent(appComponent.featureFlagManager()));
    }

    @Override
    public void inject(AccountTransactionsFragment injectedTarget) {
        this.injectInto(injectedTarget);
    }

    private static final class InjectorFactoryImpl implements InjectorFactory {

        @Override
        public Injector create(AppComponent appComponent) {
            // Fails fast on a null component, before any object is built.
            Preconditions.checkNotNull(appComponent);
            return new InjectorImpl(new DebitCardModule(), new SdkInstanceProvider(), appComponent);
        }
    }
}
