package app.zelle2;

import dagger.android.AndroidInjector;

import app.zelle.oow.OutOfWalletFragment;

/**
 * Dagger-android subcomponent that injects OutOfWalletFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface OutOfWalletFragmentSubcomponent extends AndroidInjector<OutOfWalletFragment> {
    interface Factory extends AndroidInjector.Factory<OutOfWalletFragment> {
        @Override
        OutOfWalletFragmentSubcomponent create(OutOfWalletFragment instance);
    }
}
