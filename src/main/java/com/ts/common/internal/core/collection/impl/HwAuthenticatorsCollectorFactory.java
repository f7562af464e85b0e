/*
 * Dagger factory that creates a new HwAuthenticatorsCollector on every get() call. It fetches the
 * biometric authenticator and the PackageManager from their providers each time rather than
 * caching them. The providers are fixed at construction, and create() is a static shortcut for the
 * constructor.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.pm.PackageManager;

import app.biometric.BiometricAuthenticatorBase;

import javax.inject.Provider;

public final class HwAuthenticatorsCollectorFactory implements dagger.internal.Factory<HwAuthenticatorsCollector> {
    private final Provider<BiometricAuthenticatorBase> biometricsProvider;

    private final Provider<PackageManager> packageManagerProvider;

    public HwAuthenticatorsCollectorFactory(Provider<BiometricAuthenticatorBase> biometricsProvider,
                                            Provider<PackageManager> packageManagerProvider) {
        this.biometricsProvider = biometricsProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    public static HwAuthenticatorsCollectorFactory create(
            Provider<BiometricAuthenticatorBase> biometricsProvider,
            Provider<PackageManager> packageManagerProvider) {
        return new HwAuthenticatorsCollectorFactory(biometricsProvider,
                packageManagerProvider);
    }

    @Override
    public HwAuthenticatorsCollector get() {
        // Provider order matches the collector constructor: biometric access first, PackageManager
        // second.
        return new HwAuthenticatorsCollector(biometricsProvider.get(),
                packageManagerProvider.get());
    }
}
