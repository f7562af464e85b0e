package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.details.RequestDetailsFragment;

/**
 * Dagger-android subcomponent that injects RequestDetailsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface RequestDetailsFragmentSubcomponent extends AndroidInjector<RequestDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<RequestDetailsFragment> {
        @Override
        RequestDetailsFragmentSubcomponent create(RequestDetailsFragment instance);
    }
}
