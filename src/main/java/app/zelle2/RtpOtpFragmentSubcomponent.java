package app.zelle2;

import dagger.android.AndroidInjector;

import app.otp.request.RtpOtpFragment;

/**
 * Dagger-android subcomponent that injects RtpOtpFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface RtpOtpFragmentSubcomponent extends AndroidInjector<RtpOtpFragment> {
    interface Factory extends AndroidInjector.Factory<RtpOtpFragment> {
        @Override
        RtpOtpFragmentSubcomponent create(RtpOtpFragment instance);
    }
}
