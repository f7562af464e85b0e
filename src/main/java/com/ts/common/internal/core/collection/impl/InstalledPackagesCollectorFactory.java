/*
 * Dagger factory that returns a new InstalledPackagesCollector on each get() call, built with the
 * PackageManager its provider supplies at that moment. create() is a static shortcut for the
 * constructor.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.pm.PackageManager;

import javax.inject.Provider;

public final class InstalledPackagesCollectorFactory implements dagger.internal.Factory<InstalledPackagesCollector> {
    private final Provider<PackageManager> packageManagerProvider;

    public InstalledPackagesCollectorFactory(Provider<PackageManager> packageManagerProvider) {
        this.packageManagerProvider = packageManagerProvider;
    }

    public static InstalledPackagesCollectorFactory create(
            Provider<PackageManager> packageManagerProvider) {
        return new InstalledPackagesCollectorFactory(packageManagerProvider);
    }

    @Override
    public InstalledPackagesCollector get() {
        return new InstalledPackagesCollector(packageManagerProvider.get());
    }
}
