/*
 * Produces a DispatchingAndroidInjector from two providers of injector-factory maps, one keyed by
 * class and one keyed by String. Each get call reads both providers again and builds a new
 * injector, so nothing is cached here. The static create performs the same construction when the
 * maps are already at hand.
 */
package dagger.android;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjectorFactory<T> implements Factory<DispatchingAndroidInjector<T>> {

    /**
     * Providers are held instead of maps, so the maps are fetched only when get runs.
     */
    private final Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesProvider;
    private final Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider;

    public DispatchingAndroidInjectorFactory(
        Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesProvider,
        Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider) {
        this.injectorFactoriesProvider = injectorFactoriesProvider;
        this.injectorFactoriesWithStringKeysProvider = injectorFactoriesWithStringKeysProvider;
    }

    /** Reads both maps from their providers and builds a new injector from them. */
    @Override
    public DispatchingAndroidInjector<T> get() {
        return create(injectorFactoriesProvider.get(), injectorFactoriesWithStringKeysProvider.get());
    }

    public static <T> DispatchingAndroidInjector<T> create(
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories,
        Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<>(injectorFactories, injectorFactoriesWithStringKeys);
    }
}
