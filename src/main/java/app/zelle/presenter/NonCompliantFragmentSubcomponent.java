package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.wealth.presentation.NonCompliantFragment;

/**
 * Dagger-android subcomponent that injects NonCompliantFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface NonCompliantFragmentSubcomponent extends AndroidInjector<NonCompliantFragment> {
    interface Factory extends AndroidInjector.Factory<NonCompliantFragment> {
        @Override
        NonCompliantFragmentSubcomponent create(NonCompliantFragment instance);
    }
}
