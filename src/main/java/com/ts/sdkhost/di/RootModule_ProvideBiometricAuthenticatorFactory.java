/*
 * Adapts RootModule.provideBiometricAuthenticator to a Provider. Each get() resolves the context
 * and encryptor providers, in that order, calls the module with both, and throws if the module
 * returns null. Nothing is cached here; repeated get() calls rerun the module's SDK checks and any
 * ServiceLoader fallback, which is why DaggerRootComponent wraps this factory in DoubleCheck.
 */
package com.ts.sdkhost.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import app.biometric.BiometricAuthenticatorBase;

import app.crypto.CryptoManager;

public final class RootModule_ProvideBiometricAuthenticatorFactory implements Factory<BiometricAuthenticatorBase>
{
    private final Provider<Context> _ctxProvider;

    private final Provider<CryptoManager> _encryptorProvider;

    private final RootModule module;

    public RootModule_ProvideBiometricAuthenticatorFactory(
        RootModule moduleParam,
        Provider<Context> ctxProviderParam,
        Provider<CryptoManager> encryptorProviderParam)
    {

        module = moduleParam;
        _ctxProvider = ctxProviderParam;
        _encryptorProvider = encryptorProviderParam;
    }

    public static RootModule_ProvideBiometricAuthenticatorFactory create(
        RootModule moduleParam,
        Provider<Context> ctxProviderParam,
        Provider<CryptoManager> encryptorProviderParam)
    {
        return new RootModule_ProvideBiometricAuthenticatorFactory(moduleParam, ctxProviderParam, encryptorProviderParam);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null.
     */
    public static BiometricAuthenticatorBase provideBiometricAuthenticator(RootModule instance, Context ctx, CryptoManager enc)
    {
        return Preconditions.checkNotNull(instance.provideBiometricAuthenticator(ctx, enc), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BiometricAuthenticatorBase get()
    {
        // Both dependencies are resolved before the module runs, so a failure in the encryptor
        // provider stops creation.
        return provideBiometricAuthenticator(module, _ctxProvider.get(), _encryptorProvider.get());
    }
}
