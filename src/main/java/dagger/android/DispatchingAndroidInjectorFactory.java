package dagger.android;

import inject.BindingFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjectorFactory<T> implements BindingFactory<DispatchingAndroidInjector<T>> {

    /**
     * Builds a new injector on every call, handing it the class-keyed map and the string-keyed
     * map.
     */
    public static <T> DispatchingAndroidInjector<T> create(
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories,
        Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<>(injectorFactories, injectorFactoriesWithStringKeys);
    }
}
