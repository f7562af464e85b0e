package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.wealth.presentation.AddTokenFragment;

/**
 * Dagger-android subcomponent that injects AddTokenFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface AddTokenFragmentSubcomponent extends AndroidInjector<AddTokenFragment> {
    interface Factory extends AndroidInjector.Factory<AddTokenFragment> {
        @Override
        AddTokenFragmentSubcomponent create(AddTokenFragment instance);
    }
}
