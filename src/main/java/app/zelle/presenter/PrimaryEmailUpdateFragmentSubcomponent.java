package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.profile.PrimaryEmailUpdateFragment;

/**
 * Dagger-android subcomponent that injects PrimaryEmailUpdateFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface PrimaryEmailUpdateFragmentSubcomponent extends AndroidInjector<PrimaryEmailUpdateFragment> {
    interface Factory extends AndroidInjector.Factory<PrimaryEmailUpdateFragment> {
        @Override
        PrimaryEmailUpdateFragmentSubcomponent create(PrimaryEmailUpdateFragment instance);
    }
}
