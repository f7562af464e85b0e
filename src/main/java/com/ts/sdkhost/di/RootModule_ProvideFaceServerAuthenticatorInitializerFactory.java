/*
 * Adapts RootModule.provideFaceServerAuthenticatorInitializer to a Provider: each get() resolves a
 * FaceDriverManager from the given provider and returns it as FaceInitializer after a null check.
 * It does no caching; since the component passes an uncached FaceDriverManager provider, only its
 * DoubleCheck wrapper keeps the external SDK collector and the async initializer on one instance.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;

import javax.inject.Provider;

import face.FaceInitializer;

public final class RootModule_ProvideFaceServerAuthenticatorInitializerFactory implements Factory<FaceInitializer>
{
    private final Provider<FaceDriverManager> _initializerProvider;

    private final RootModule module;

    public RootModule_ProvideFaceServerAuthenticatorInitializerFactory(
        RootModule moduleParam,
        Provider<FaceDriverManager> initializerProviderParam)
    {

        module = moduleParam;
        _initializerProvider = initializerProviderParam;
    }

    public static RootModule_ProvideFaceServerAuthenticatorInitializerFactory create(
        RootModule moduleParam,
        Provider<FaceDriverManager> initializerProviderParam)
    {
        return new RootModule_ProvideFaceServerAuthenticatorInitializerFactory(moduleParam, initializerProviderParam);
    }

    public static FaceInitializer provideFaceServerAuthenticatorInitializer(RootModule instance, FaceDriverManager init)
    {
        // Throws NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(instance.provideFaceServerAuthenticatorInitializer(init), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FaceInitializer get()
    {
        // Calls the injected provider on each get(), so an uncached provider yields a new
        // FaceDriverManager every time.
        return provideFaceServerAuthenticatorInitializer(module, _initializerProvider.get());
    }
}
