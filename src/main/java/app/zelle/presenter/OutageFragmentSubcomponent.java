package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.outage.OutageFragment;

/**
 * Dagger-android subcomponent that injects OutageFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface OutageFragmentSubcomponent extends AndroidInjector<OutageFragment> {
    interface Factory extends AndroidInjector.Factory<OutageFragment> {
        @Override
        OutageFragmentSubcomponent create(OutageFragment instance);
    }
}
