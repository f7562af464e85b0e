/*
 * Dagger factory for SavingsNavigator, built from an EavNavigator and a ZalveNix flag use case.
 * Unlike the other factories here, the static create takes resolved instances and returns the
 * navigator itself, not a factory, so callers wanting a Factory must call the constructor instead.
 */
package app.di11;

import app.intent.EavNavigator;

import app.navigation.SavingsNavigator;

import app.galrotia.ZalveNixEnabledUseCase;

import javax.inject.Provider;

/**
 * Builds the navigator from the EAV navigator and the ZalveNix flag; the static create does so
 * directly from its two arguments.
 */
public final class LocalRepositoryFactory implements dagger.internal.Factory<SavingsNavigator> {
    /**
     * Provider of the EavNavigator passed first to the module method.
     */
    private final Provider<EavNavigator> preferencesProvider;

    /**
     * Provider of the ZalveNixEnabledUseCase passed second.
     */
    private final Provider<ZalveNixEnabledUseCase> transactionRepositoryProvider;

    public LocalRepositoryFactory(Provider<EavNavigator> preferencesProvider,
                                  Provider<ZalveNixEnabledUseCase> transactionRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
    }

    public static SavingsNavigator create(EavNavigator preferences,
                                    ZalveNixEnabledUseCase transactionRepository) {
        // The result goes through checkNotNullFromProvides, so a null navigator from the module
        // fails here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideSavingsNavigator(preferences, transactionRepository));
    }

    @Override
    public SavingsNavigator get() {
        // Both providers are resolved on every get(), navigator first, then the flag use case.
        return create(preferencesProvider.get(), transactionRepositoryProvider.get());
    }
}
