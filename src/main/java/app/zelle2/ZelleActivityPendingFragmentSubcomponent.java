package app.zelle2;

import dagger.android.AndroidInjector;

import app.hold.ZelleActivityPendingFragment;

/**
 * Dagger-android subcomponent that injects ZelleActivityPendingFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleActivityPendingFragmentSubcomponent extends AndroidInjector<ZelleActivityPendingFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleActivityPendingFragment> {
        @Override
        ZelleActivityPendingFragmentSubcomponent create(ZelleActivityPendingFragment instance);
    }
}
