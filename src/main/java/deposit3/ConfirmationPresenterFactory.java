/*
 * Dagger factory that builds the confirmation presenter by resolving its four dependencies from
 * providers and delegating to ConfirmationModule.createPresenter. The static providePresenter path
 * does the same with values already resolved, so both routes go through the same null check.
 */
package deposit3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;

import deposit.DepositView;

import javax.inject.Provider;

public final class ConfirmationPresenterFactory implements Factory<ConfirmationPresenter> {
    private final ConfirmationComponent.ConfirmationModule module;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ConfirmationView> viewProvider;

    private final Provider<DepositView> managerProvider;

    private final Provider<DepositState> repositoryProvider;

    public ConfirmationPresenterFactory(
            ConfirmationComponent.ConfirmationModule module,
            Provider<Resources> resourcesProvider,
            Provider<ConfirmationView> viewProvider,
            Provider<DepositView> managerProvider,
            Provider<DepositState> repositoryProvider
    ) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ConfirmationPresenterFactory create(
            ConfirmationComponent.ConfirmationModule module,
            Provider<Resources> resourcesProvider,
            Provider<ConfirmationView> viewProvider,
            Provider<DepositView> managerProvider,
            Provider<DepositState> repositoryProvider
    ) {
        return new ConfirmationPresenterFactory(module, resourcesProvider, viewProvider, managerProvider, repositoryProvider);
    }

    public static ConfirmationPresenter providePresenter(
            ConfirmationComponent.ConfirmationModule module,
            Resources resources,
            ConfirmationView view,
            DepositView manager,
            DepositState repository
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null;
        // createPresenter always constructs a new object, so the check passes here.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(resources, view, manager, repository));
    }

    @Override
    public ConfirmationPresenter get() {
        // Each call resolves every provider again and builds a fresh presenter, so callers that
        // want a single instance must keep the one they get.
        return providePresenter(module, resourcesProvider.get(), viewProvider.get(), managerProvider.get(), repositoryProvider.get());
    }
}
