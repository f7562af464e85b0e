package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.profile.ProfileTokensFragment;

/**
 * Dagger-android subcomponent that injects ProfileTokensFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ProfileTokensFragmentSubcomponent extends AndroidInjector<ProfileTokensFragment> {
    interface Factory extends AndroidInjector.Factory<ProfileTokensFragment> {
        @Override
        ProfileTokensFragmentSubcomponent create(ProfileTokensFragment instance);
    }
}
