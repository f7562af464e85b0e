package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.invoice.ZelleDeclineFragment;

/**
 * Dagger-android subcomponent that injects ZelleDeclineFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleDeclineFragmentSubcomponent extends AndroidInjector<ZelleDeclineFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleDeclineFragment> {
        @Override
        ZelleDeclineFragmentSubcomponent create(ZelleDeclineFragment instance);
    }
}
