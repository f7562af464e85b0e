package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.verification.VerifyCodeFragment;

/**
 * Dagger-android subcomponent that injects VerifyCodeFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface VerifyCodeFragmentSubcomponent extends AndroidInjector<VerifyCodeFragment> {
    interface Factory extends AndroidInjector.Factory<VerifyCodeFragment> {
        @Override
        VerifyCodeFragmentSubcomponent create(VerifyCodeFragment instance);
    }
}
