/*
 * Injects a map from fragment classes to their providers by writing it straight into the target's
 * fragmentMap field.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import java.util.Map;

import javax.inject.Provider;

public final class FragmentMapBinder {

    public static void injectFragmentMap(
            FragmentInjectionFactory.Target instance,
            Map<Class<? extends Fragment>, Provider<Fragment>> fragmentMap) {
        instance.fragmentMap = fragmentMap;
    }
}
