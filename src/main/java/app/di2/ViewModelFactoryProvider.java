/*
 * Supplies ViewModelFactory instances by reading the current map of ViewModel classes to providers
 * and wrapping it. The create method builds this provider, and newInstance builds a factory
 * directly from a map.
 */
package app.di2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Provides {@link ViewModelFactory}, built from a map of {@link ViewModel} classes to their providers.
 */
public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
        this.providerMap = providerMap;
    }
    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
        return new ViewModelFactoryProvider(providerMap);
    }

    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> providerMap) {
        return new ViewModelFactory(providerMap);
    }


    /**
     * Reads providerMap on every call, so each get returns a new ViewModelFactory over whatever
     * map the provider yields at that time.
     */
    @Override
    public ViewModelFactory get() {
        return newInstance(providerMap.get());
    }
}
