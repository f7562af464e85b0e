/*
 * Adapts RootModule.provideAsyncInitializer to a Provider: each get() first resolves the
 * AsyncInitializerImpl provider, then passes that result to the module and rejects a null result.
 * It does no caching itself; DaggerRootComponent wraps it in DoubleCheck for a single instance.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.init.AsyncInitializer;
import app.init.AsyncInitializerImpl;

public final class RootModule_ProvideAsyncInitializerFactory implements Factory<AsyncInitializer>
{
    private final Provider<AsyncInitializerImpl> _implProvider;

    private final RootModule module;

    public RootModule_ProvideAsyncInitializerFactory(RootModule moduleParam, Provider<AsyncInitializerImpl> implProviderParam)
    {

        module = moduleParam;
        _implProvider = implProviderParam;
    }

    public static RootModule_ProvideAsyncInitializerFactory create(RootModule moduleParam, Provider<AsyncInitializerImpl> implProviderParam)
    {
        return new RootModule_ProvideAsyncInitializerFactory(moduleParam, implProviderParam);
    }

    /**
     * Usable without a factory instance; throws NullPointerException with the given message if the
     * module returns null.
     */
    public static AsyncInitializer provideAsyncInitializer(RootModule instance, AsyncInitializerImpl impl)
    {
        return Preconditions.checkNotNull(instance.provideAsyncInitializer(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AsyncInitializer get()
    {
        // Resolves the implementation on every call, so whether it is shared depends on the
        // provider passed in.
        return provideAsyncInitializer(module, _implProvider.get());
    }
}
