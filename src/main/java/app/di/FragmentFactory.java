/*
 * Supplies the FragmentProvider by calling InsightsModule.provideFragmentFactory on every get(). A
 * null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<FragmentProvider> {
    private final InsightsModule module;

    public FragmentFactory(InsightsModule module) {
        this.module = module;
    }

    public static FragmentFactory create(InsightsModule module) {
        return new FragmentFactory(module);
    }

    public static FragmentProvider provideFragment(InsightsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentFactory());
    }

    @Override
    public FragmentProvider get() {
        // Takes no input besides the module, so each call is independent of the others.
        return provideFragment(module);
    }
}
