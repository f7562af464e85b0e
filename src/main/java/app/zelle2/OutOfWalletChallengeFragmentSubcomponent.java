package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.challenge.OutOfWalletChallengeFragment;

/**
 * Dagger-android subcomponent that injects OutOfWalletChallengeFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface OutOfWalletChallengeFragmentSubcomponent extends AndroidInjector<OutOfWalletChallengeFragment> {
    interface Factory extends AndroidInjector.Factory<OutOfWalletChallengeFragment> {
        @Override
        OutOfWalletChallengeFragmentSubcomponent create(OutOfWalletChallengeFragment instance);
    }
}
