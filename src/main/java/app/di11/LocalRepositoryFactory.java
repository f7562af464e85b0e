package app.di11;

import app.intent.EavNavigator;

import app.navigation.SavingsNavigator;

import app.galrotia.ZalveNixEnabledUseCase;

/**
 * Has only a static create; it builds the navigator directly from its two arguments and never
 * stores them.
 */
public final class LocalRepositoryFactory implements dagger.internal.Factory<SavingsNavigator> {
    public static SavingsNavigator create(EavNavigator preferences,
                                    ZalveNixEnabledUseCase transactionRepository) {
        // A null navigator from the module throws here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.Companion.provideSavingsNavigator(preferences, transactionRepository));
    }
}
