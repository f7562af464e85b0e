package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.summary.view.TokenInterruptFragment;

/**
 * Dagger-android subcomponent that injects TokenInterruptFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface TokenInterruptFragmentSubcomponent extends AndroidInjector<TokenInterruptFragment> {
    interface Factory extends AndroidInjector.Factory<TokenInterruptFragment> {
        @Override
        TokenInterruptFragmentSubcomponent create(TokenInterruptFragment instance);
    }
}
