package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.confirmation.ZelleConfirmationFragment;

/**
 * Dagger-android subcomponent that injects ZelleConfirmationFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleConfirmationFragmentSubcomponent extends AndroidInjector<ZelleConfirmationFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleConfirmationFragment> {
        @Override
        ZelleConfirmationFragmentSubcomponent create(ZelleConfirmationFragment instance);
    }
}
