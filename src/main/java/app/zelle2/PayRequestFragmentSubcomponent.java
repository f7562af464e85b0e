package app.zelle2;

import dagger.android.AndroidInjector;

import app.selection.PayRequestFragment;

/**
 * Dagger-android subcomponent that injects PayRequestFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface PayRequestFragmentSubcomponent extends AndroidInjector<PayRequestFragment> {
    interface Factory extends AndroidInjector.Factory<PayRequestFragment> {
        @Override
        PayRequestFragmentSubcomponent create(PayRequestFragment instance);
    }
}
