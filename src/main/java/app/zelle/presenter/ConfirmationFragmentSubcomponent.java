package app.zelle.presenter;

import dagger.android.AndroidInjector;

import accounts.ui2.ConfirmationFragment;

/**
 * Dagger-android subcomponent that injects ConfirmationFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ConfirmationFragmentSubcomponent extends AndroidInjector<ConfirmationFragment> {
    interface Factory extends AndroidInjector.Factory<ConfirmationFragment> {
        @Override
        ConfirmationFragmentSubcomponent create(ConfirmationFragment instance);
    }
}
