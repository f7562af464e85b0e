package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.link.accounts.ChooseTokenFragment;

/**
 * Dagger-android subcomponent that injects ChooseTokenFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ChooseTokenFragmentSubcomponent extends AndroidInjector<ChooseTokenFragment> {
    interface Factory extends AndroidInjector.Factory<ChooseTokenFragment> {
        @Override
        ChooseTokenFragmentSubcomponent create(ChooseTokenFragment instance);
    }
}
