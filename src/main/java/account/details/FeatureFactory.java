/*
 * Dagger factory that builds an InternalAccountsStateObserver from three providers. The instance
 * holds the providers, and get() pulls one value from each and passes them to the static
 * newInstance. newInstance can also be called directly when the three dependencies are already at
 * hand. Nothing is cached here, so each get() constructs a new observer.
 */
package account.details;

import dagger.internal.Factory;

import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.managers.AccountsManager;

import app.rx.SchedulerTransformers;

import javax.inject.Provider;

public final class FeatureFactory implements Factory<InternalAccountsStateObserver> {
    private final Provider<AppController> accountProvider;
    private final Provider<AccountsManager> managerProvider;
    private final Provider<SchedulerTransformers> networkProvider;

    public FeatureFactory(
            Provider<AppController> accountProvider,
            Provider<AccountsManager> managerProvider,
            Provider<SchedulerTransformers> networkProvider) {
        this.accountProvider = accountProvider;
        this.managerProvider = managerProvider;
        this.networkProvider = networkProvider;
    }

    public static FeatureFactory create(
            Provider<AppController> accountProvider,
            Provider<AccountsManager> managerProvider,
            Provider<SchedulerTransformers> networkProvider) {
        return new FeatureFactory(accountProvider, managerProvider, networkProvider);
    }

    public static InternalAccountsStateObserver newInstance(
            AppController appController,
            AccountsManager manager,
            SchedulerTransformers networkTransformers) {
        return new InternalAccountsStateObserver(appController, manager, networkTransformers);
    }

    @Override
    public InternalAccountsStateObserver get() {
        // Each provider is asked once per call, and the values must stay in the observer's
        // constructor order: AppController, AccountsManager, SchedulerTransformers.
        return newInstance(
                accountProvider.get(),
                managerProvider.get(),
                networkProvider.get());
    }
}
