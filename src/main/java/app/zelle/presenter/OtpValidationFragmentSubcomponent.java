package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.zelle.verification.OtpValidationFragment;

/**
 * Dagger-android subcomponent that injects OtpValidationFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface OtpValidationFragmentSubcomponent extends AndroidInjector<OtpValidationFragment> {
    interface Factory extends AndroidInjector.Factory<OtpValidationFragment> {
        @Override
        OtpValidationFragmentSubcomponent create(OtpValidationFragment instance);
    }
}
