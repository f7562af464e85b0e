package app.zelle2;

import dagger.android.AndroidInjector;

import app.selection.RtpRegisteredAccountFragment;

/**
 * Dagger-android subcomponent that injects RtpRegisteredAccountFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface RtpRegisteredAccountFragmentSubcomponent extends AndroidInjector<RtpRegisteredAccountFragment> {
    interface Factory extends AndroidInjector.Factory<RtpRegisteredAccountFragment> {
        @Override
        RtpRegisteredAccountFragmentSubcomponent create(RtpRegisteredAccountFragment instance);
    }
}
