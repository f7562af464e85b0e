/*
 * Dagger factory for DepositState. Each get() calls RdcModule.provideRdcRepository, which
 * constructs a new DepositState, so repeated calls on one factory return distinct objects.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.deposit.mapping.DepositState;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProvideRdcRepositoryFactory implements Factory<DepositState> {
    private final RdcModule module;

    public ProvideRdcRepositoryFactory(RdcModule module) {
        this.module = module;
    }

    @Override
    public DepositState get() {
        return proxyProvideRdcRepository(module);
    }

    public static ProvideRdcRepositoryFactory create(RdcModule module) {
        return new ProvideRdcRepositoryFactory(module);
    }

    public static DepositState proxyProvideRdcRepository(RdcModule instance) {
        // A null result makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRdcRepository());
    }
}
