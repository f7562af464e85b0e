/*
 * Dagger factory for CaptureFlags. On each get() it takes a Context and an AuthManager from its
 * providers and passes them to RdcModule.provideDeviceCapabilities. That method combines the
 * account check, the camera feature check and the outage eligibility check. A null result from the
 * module makes checkNotNullFromProvides throw a NullPointerException.
 */
package rdc.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.auth3.AuthManager;
import app.deposit5.CaptureFlags;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDeviceCapabilitiesFactory implements Factory<CaptureFlags> {
    private final RdcModule module;

    private final javax.inject.Provider<Context> contextProvider;

    // Named sessionProvider, but it supplies the AuthManager whose session response drives the
    // eligibility check.
    private final javax.inject.Provider<AuthManager> sessionProvider;

    public ProvideDeviceCapabilitiesFactory(RdcModule module,
                                            javax.inject.Provider<Context> contextProvider,
                                            javax.inject.Provider<AuthManager> sessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public CaptureFlags get() {
        // Both providers are read on every call, so the flags reflect the context and session at
        // that moment.
        return proxyProvideDeviceCapabilities(module, contextProvider.get(), sessionProvider.get());
    }

    public static ProvideDeviceCapabilitiesFactory create(RdcModule module,
                                                          javax.inject.Provider<Context> contextProvider,
                                                          javax.inject.Provider<AuthManager> sessionProvider) {
        return new ProvideDeviceCapabilitiesFactory(module, contextProvider, sessionProvider);
    }

    public static CaptureFlags proxyProvideDeviceCapabilities(RdcModule instance, Context context,
                                                              AuthManager authManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceCapabilities(context, authManager));
    }
}
