/*
 * Dagger factory for DepositView. Each get() takes a DepositState from its provider and passes it
 * to RdcModule.provideRdcPresenter. That method pairs the state with the module's fragment in a
 * new DepositNavigator. checkNotNullFromProvides rejects a null result.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit.DepositView;
import app.deposit.mapping.DepositState;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProvideRdcPresenterFactory implements Factory<DepositView> {
    private final RdcModule module;

    // Named repositoryProvider, but it yields a DepositState, the type
    // RdcModule.provideRdcRepository creates.
    private final javax.inject.Provider<DepositState> repositoryProvider;

    public ProvideRdcPresenterFactory(RdcModule module,
                                      javax.inject.Provider<DepositState> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DepositView get() {
        return proxyProvideRdcPresenter(module, repositoryProvider.get());
    }

    public static ProvideRdcPresenterFactory create(RdcModule module,
                                                    javax.inject.Provider<DepositState> repositoryProvider) {
        return new ProvideRdcPresenterFactory(module, repositoryProvider);
    }

    public static DepositView proxyProvideRdcPresenter(RdcModule instance,
                                                       DepositState depositState) {
        return Preconditions.checkNotNullFromProvides(instance.provideRdcPresenter(depositState));
    }
}
