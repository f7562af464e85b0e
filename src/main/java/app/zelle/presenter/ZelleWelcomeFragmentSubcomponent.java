package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.welcome.ZelleWelcomeFragment;

/**
 * Dagger-android subcomponent that injects ZelleWelcomeFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleWelcomeFragmentSubcomponent extends AndroidInjector<ZelleWelcomeFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleWelcomeFragment> {
        @Override
        ZelleWelcomeFragmentSubcomponent create(ZelleWelcomeFragment instance);
    }
}
