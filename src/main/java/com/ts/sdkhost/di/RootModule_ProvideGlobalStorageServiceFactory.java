/*
 * Adapts RootModule.provideGlobalStorageService to a Provider: each get() resolves a
 * SecureGlobalStorage and returns it as GlobalStorageService after a null check. Because the
 * component passes an uncached storage provider, its DoubleCheck wrapper around this factory is
 * what makes storage single per component.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.storage2.GlobalStorageService;

import storage.SecureGlobalStorage;

public final class RootModule_ProvideGlobalStorageServiceFactory implements Factory<GlobalStorageService>
{
    private final Provider<SecureGlobalStorage> _resProvider;

    private final RootModule module;

    public RootModule_ProvideGlobalStorageServiceFactory(RootModule moduleParam, Provider<SecureGlobalStorage> resProviderParam)
    {

        module = moduleParam;
        _resProvider = resProviderParam;
    }

    public static RootModule_ProvideGlobalStorageServiceFactory create(RootModule moduleParam, Provider<SecureGlobalStorage> resProviderParam)
    {
        return new RootModule_ProvideGlobalStorageServiceFactory(moduleParam, resProviderParam);
    }

    public static GlobalStorageService provideGlobalStorageService(RootModule instance, SecureGlobalStorage srv)
    {
        // Throws NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(instance.provideGlobalStorageService(srv), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GlobalStorageService get()
    {
        // Resolves the storage provider on every call; no instance is kept here.
        return provideGlobalStorageService(module, _resProvider.get());
    }
}
