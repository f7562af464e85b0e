package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.activity.SplitRequestDetailsFragment;

/**
 * Dagger-android subcomponent that injects SplitRequestDetailsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface SplitRequestFragmentSubcomponent extends AndroidInjector<SplitRequestDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<SplitRequestDetailsFragment> {
        @Override
        SplitRequestFragmentSubcomponent create(SplitRequestDetailsFragment instance);
    }
}
