package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.transfers.SelectAccountFragment;

/**
 * Dagger-android subcomponent that injects SelectAccountFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface SelectAccountFragmentSubcomponent extends AndroidInjector<SelectAccountFragment> {
    interface Factory extends AndroidInjector.Factory<SelectAccountFragment> {
        @Override
        SelectAccountFragmentSubcomponent create(SelectAccountFragment instance);
    }
}
