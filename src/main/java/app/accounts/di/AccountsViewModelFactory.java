/*
 * Builds a BoosterRemoteDataSourceImpl, not a view model, from five injected providers. get()
 * resolves each provider in field order and hands the results to newInstance, which passes them
 * straight to the constructor in the same order; create() is a static alternative to the
 * constructor. Field names do not match the types they supply, so match providers by type when
 * changing this wiring.
 */
package app.accounts.di;

import dagger.internal.Factory;

import app.api.ResponseUnwrapper;
import app.galrotia.ZalveNixEnabledUseCase;

import dispatchers.DispatcherProvider;

import welteria.BoosterService;

import javax.inject.Provider;

import mock.MockDataProvider;

public final class AccountsViewModelFactory implements Factory<BoosterRemoteDataSourceImpl> {

    /**
     * Supplies the BoosterService, which is the constructor's first argument.
     */
    private final Provider<BoosterService> accountsProvider;
    /**
     * Supplies the ResponseUnwrapper.
     */
    private final Provider<ResponseUnwrapper> goalsProvider;
    /**
     * Supplies the DispatcherProvider.
     */
    private final Provider<DispatcherProvider> profileProvider;
    /**
     * Supplies the ZalveNixEnabledUseCase, not configuration.
     */
    private final Provider<ZalveNixEnabledUseCase> configProvider;
    /**
     * Supplies the MockDataProvider, which is passed last to the constructor.
     */
    private final Provider<MockDataProvider> featureFlagsProvider;

    public AccountsViewModelFactory(
            Provider<BoosterService> accountsProvider,
            Provider<ResponseUnwrapper> goalsProvider,
            Provider<DispatcherProvider> profileProvider,
            Provider<ZalveNixEnabledUseCase> configProvider,
            Provider<MockDataProvider> featureFlagsProvider
    ) {
        this.accountsProvider = accountsProvider;
        this.goalsProvider = goalsProvider;
        this.profileProvider = profileProvider;
        this.configProvider = configProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    public static AccountsViewModelFactory create(
            Provider<BoosterService> accountsProvider,
            Provider<ResponseUnwrapper> goalsProvider,
            Provider<DispatcherProvider> profileProvider,
            Provider<ZalveNixEnabledUseCase> configProvider,
            Provider<MockDataProvider> featureFlagsProvider
    ) {
        return new AccountsViewModelFactory(
                accountsProvider,
                goalsProvider,
                profileProvider,
                configProvider,
                featureFlagsProvider
        );
    }

    /**
     * There is no Preconditions check here because a constructor call cannot yield null, unlike
     * the module methods wrapped in the other factories.
     */
    public static BoosterRemoteDataSourceImpl newInstance(
            BoosterService accountsService,
            ResponseUnwrapper unwrapper,
            DispatcherProvider dispatcherProvider,
            ZalveNixEnabledUseCase zalveNixEnabledUseCase,
            MockDataProvider mockDataProvider
    ) {
        return new BoosterRemoteDataSourceImpl(
                accountsService,
                unwrapper,
                dispatcherProvider,
                zalveNixEnabledUseCase,
                mockDataProvider
        );
    }

    /**
     * A new BoosterRemoteDataSourceImpl is constructed on each call, and this class keeps no
     * instance.
     */
    @Override
    public BoosterRemoteDataSourceImpl get() {
        return newInstance(
                accountsProvider.get(),
                goalsProvider.get(),
                profileProvider.get(),
                configProvider.get(),
                featureFlagsProvider.get()
        );
    }
}
