package app.zelle2;

import dagger.android.AndroidInjector;

import app.resend.otp.ZelleTwoFactorFragment;

/**
 * Dagger-android subcomponent that injects ZelleTwoFactorFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleTwoFactorFragmentSubcomponent extends AndroidInjector<ZelleTwoFactorFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleTwoFactorFragment> {
        @Override
        ZelleTwoFactorFragmentSubcomponent create(ZelleTwoFactorFragment instance);
    }
}
