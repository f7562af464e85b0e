package app.zelle.presenter;

import dagger.android.AndroidInjector;

import enrollment.existing.ExistingAccountFragment;

/**
 * Dagger-android subcomponent that injects ExistingAccountFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ExistingAccountFragmentSubcomponent extends AndroidInjector<ExistingAccountFragment> {
    interface Factory extends AndroidInjector.Factory<ExistingAccountFragment> {
        @Override
        ExistingAccountFragmentSubcomponent create(ExistingAccountFragment instance);
    }
}
