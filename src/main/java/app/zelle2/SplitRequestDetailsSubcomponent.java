package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.splitrequest.SplitRequestDetailsFragment;

/**
 * Dagger-android subcomponent that injects SplitRequestDetailsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface SplitRequestDetailsSubcomponent extends AndroidInjector<SplitRequestDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<SplitRequestDetailsFragment> {
        @Override
        SplitRequestDetailsSubcomponent create(SplitRequestDetailsFragment instance);
    }
}
