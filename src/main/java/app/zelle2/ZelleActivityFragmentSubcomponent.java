package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.ui2.ZelleActivityFragment;

/**
 * Dagger-android subcomponent that injects ZelleActivityFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleActivityFragmentSubcomponent extends AndroidInjector<ZelleActivityFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleActivityFragment> {
        @Override
        ZelleActivityFragmentSubcomponent create(ZelleActivityFragment instance);
    }
}
