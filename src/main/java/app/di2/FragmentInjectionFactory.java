package app.di2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * The FragmentFactory of the wealth screens: a fragment class that the fragment subcomponent maps is built by its
 * provider (with its injected constructor arguments); any other class is instantiated as usual.
 */
public class FragmentInjectionFactory extends FragmentFactory {
    private final AndroidInjector<Object> injector;

    public FragmentInjectionFactory(AndroidInjector<Object> injector) {
        this.injector = injector;
    }

    @NonNull
    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        Target target = new Target();
        injector.inject(target);
        Provider<Fragment> provider = target.fragmentMap.get(loadFragmentClass(classLoader, className));
        return provider != null ? provider.get() : super.instantiate(classLoader, className);
    }

    /**
     * What the fragment subcomponent injects (FragmentMapBinder): the fragment classes it builds, each with its provider.
     */
    public static final class Target {
        Map<Class<? extends Fragment>, Provider<Fragment>> fragmentMap = Collections.emptyMap();
    }
}
