package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.verification.DeleteTokenFragment;

/**
 * Dagger-android subcomponent that injects DeleteTokenFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface DeleteTokenFragmentSubcomponent extends AndroidInjector<DeleteTokenFragment> {
    interface Factory extends AndroidInjector.Factory<DeleteTokenFragment> {
        @Override
        DeleteTokenFragmentSubcomponent create(DeleteTokenFragment instance);
    }
}
