package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.rtp.resend.ResendOtpFragment;

/**
 * Dagger-android subcomponent that injects ResendOtpFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ResendOtpFragmentSubcomponent extends AndroidInjector<ResendOtpFragment> {
    interface Factory extends AndroidInjector.Factory<ResendOtpFragment> {
        @Override
        ResendOtpFragmentSubcomponent create(ResendOtpFragment instance);
    }
}
