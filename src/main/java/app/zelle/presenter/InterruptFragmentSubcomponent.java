package app.zelle.presenter;

import dagger.android.AndroidInjector;

import zelle.interrupt2.InterruptFragment;

/**
 * Dagger-android subcomponent that injects InterruptFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface InterruptFragmentSubcomponent extends AndroidInjector<InterruptFragment> {
    interface Factory extends AndroidInjector.Factory<InterruptFragment> {
        @Override
        InterruptFragmentSubcomponent create(InterruptFragment instance);
    }
}
