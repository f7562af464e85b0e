/*
 * Dagger factory that builds a new LocationCollector from its provider's Context on each get()
 * call. create() is a static shortcut for the constructor.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.Context;

import javax.inject.Provider;

public final class LocationCollectorFactory implements dagger.internal.Factory<LocationCollector> {
    private final Provider<Context> contextProvider;

    public LocationCollectorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocationCollectorFactory create(Provider<Context> contextProvider) {
        return new LocationCollectorFactory(contextProvider);
    }

    @Override
    public LocationCollector get() {
        return new LocationCollector(contextProvider.get());
    }
}
