package app.zelle.presenter;

import dagger.android.AndroidInjector;

import ui.zelle.terms.TermsConditionsFragment;

/**
 * Dagger-android subcomponent that injects TermsConditionsFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface TermsConditionsFragmentSubcomponent extends AndroidInjector<TermsConditionsFragment> {
    interface Factory extends AndroidInjector.Factory<TermsConditionsFragment> {
        @Override
        TermsConditionsFragmentSubcomponent create(TermsConditionsFragment instance);
    }
}
