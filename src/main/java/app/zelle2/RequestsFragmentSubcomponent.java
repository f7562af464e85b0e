package app.zelle2;

import dagger.android.AndroidInjector;

import requests.RequestsFragment;

/**
 * Dagger-android subcomponent that injects RequestsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface RequestsFragmentSubcomponent extends AndroidInjector<RequestsFragment> {
    interface Factory extends AndroidInjector.Factory<RequestsFragment> {
        @Override
        RequestsFragmentSubcomponent create(RequestsFragment instance);
    }
}
