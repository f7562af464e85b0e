/*
 * A dagger Factory that builds an AmountPresenter by resolving all five providers and passing the
 * values to AmountModule.createPresenter. The providers are read only in get(), never in the
 * constructor, so each get() resolves fresh values and builds a new presenter. A null from the
 * module fails the dagger non-null check.
 */
package app.deposit;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;

import app.deposit5.DepositRequest;

import deposit.DepositView;

import javax.inject.Provider;

public final class AmountPresenterFactory implements dagger.internal.Factory<AmountPresenter> {
    private final AmountComponent.AmountModule module;

    private final Provider<Resources> resourcesProvider;

    private final Provider<AmountView> viewProvider;

    private final Provider<DepositView> navigatorProvider;

    private final Provider<DepositState> formatterProvider;

    private final Provider<DepositRequest> storeProvider;

    /**
     * Only stores the module and providers, and nothing is resolved until get().
     */
    public AmountPresenterFactory(AmountComponent.AmountModule module, Provider<Resources> resourcesProvider, Provider<AmountView> viewProvider, Provider<DepositView> navigatorProvider, Provider<DepositState> formatterProvider, Provider<DepositRequest> storeProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.navigatorProvider = navigatorProvider;
        this.formatterProvider = formatterProvider;
        this.storeProvider = storeProvider;
    }

    public static AmountPresenterFactory create(AmountComponent.AmountModule module, Provider<Resources> resourcesProvider, Provider<AmountView> viewProvider, Provider<DepositView> navigatorProvider, Provider<DepositState> formatterProvider, Provider<DepositRequest> storeProvider) {
        return new AmountPresenterFactory(module, resourcesProvider, viewProvider, navigatorProvider, formatterProvider, storeProvider);
    }

    /**
     * Static entry for callers that already hold the values; checkNotNullFromProvides throws if
     * createPresenter returns null.
     */
    public static AmountPresenter provideInstance(AmountComponent.AmountModule module, Resources resources, AmountView view, DepositView navigator, DepositState formatter, DepositRequest store) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(resources, view, navigator, formatter, store));
    }

    @Override
    public AmountPresenter get() {
        // Calls each provider's get() in argument order, then delegates to provideInstance.
        return provideInstance(this.module, resourcesProvider.get(), viewProvider.get(), navigatorProvider.get(), formatterProvider.get(), storeProvider.get());
    }
}
