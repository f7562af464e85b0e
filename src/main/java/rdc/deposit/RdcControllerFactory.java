/*
 * Dagger factory that builds an RdcController on each get(). It pulls a Resources, an
 * RdcOptionsView and a DepositView from their providers and hands them to
 * RdcModuleProviders.provideController. Because that method constructs a new RdcControllerImpl,
 * each get() yields a fresh controller rather than a cached one.
 */
package rdc.deposit;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit.DepositView;

import javax.inject.Provider;

public final class RdcControllerFactory implements Factory<RdcController> {
    private final RdcModule.RdcModuleProviders module;

    private final Provider<Resources> resourcesProvider;

    private final Provider<RdcOptionsView> viewProvider;

    private final Provider<DepositView> helperProvider;

    public RdcControllerFactory(RdcModule.RdcModuleProviders module,
            Provider<Resources> resourcesProvider, Provider<RdcOptionsView> viewProvider,
            Provider<DepositView> helperProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.helperProvider = helperProvider;
    }

    public static RdcControllerFactory create(RdcModule.RdcModuleProviders module,
            Provider<Resources> resourcesProvider, Provider<RdcOptionsView> viewProvider,
            Provider<DepositView> helperProvider) {
        return new RdcControllerFactory(module, resourcesProvider, viewProvider, helperProvider);
    }

    public static RdcController provideController(RdcModule.RdcModuleProviders module,
            Resources resources, RdcOptionsView view, DepositView helper) {
        // A null result from the module fails here instead of being injected.
        return Preconditions.checkNotNull(module.provideController(resources, view, helper));
    }

    @Override
    public RdcController get() {
        // Providers are queried in the same order as provideController's parameters.
        return provideController(module, resourcesProvider.get(), viewProvider.get(), helperProvider.get());
    }
}
