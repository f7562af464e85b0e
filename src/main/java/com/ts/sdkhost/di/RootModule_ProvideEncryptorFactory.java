/*
 * Adapts RootModule.provideEncryptor to a Provider: each get() resolves the Context, lets the
 * module pick the SDK-specific CryptoManager and rejects null. It keeps no instance; the
 * component's DoubleCheck wrapper makes the encryptor single per component.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.crypto.CryptoManager;

import javax.inject.Provider;

public final class RootModule_ProvideEncryptorFactory implements Factory<CryptoManager>
{
    private final Provider<Context> _ctxProvider;

    private final RootModule module;

    public RootModule_ProvideEncryptorFactory(RootModule moduleParam, Provider<Context> ctxProviderParam)
    {

        module = moduleParam;
        _ctxProvider = ctxProviderParam;
    }

    public static RootModule_ProvideEncryptorFactory create(RootModule moduleParam, Provider<Context> ctxProviderParam)
    {
        return new RootModule_ProvideEncryptorFactory(moduleParam, ctxProviderParam);
    }

    public static CryptoManager provideEncryptor(RootModule instance, Context ctx)
    {
        // Throws NullPointerException with the given message if the module returns null.
        return Preconditions.checkNotNull(instance.provideEncryptor(ctx), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CryptoManager get()
    {
        // The Context provider is resolved on every call, before the module chooses an
        // implementation.
        return provideEncryptor(module, _ctxProvider.get());
    }
}
