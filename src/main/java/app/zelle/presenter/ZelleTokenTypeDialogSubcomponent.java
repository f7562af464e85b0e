package app.zelle.presenter;

import dagger.android.AndroidInjector;

import app.wealth.presentation.ZelleTokenTypeDialog;

/**
 * Dagger-android subcomponent that injects ZelleTokenTypeDialog (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleTokenTypeDialogSubcomponent extends AndroidInjector<ZelleTokenTypeDialog> {
    interface Factory extends AndroidInjector.Factory<ZelleTokenTypeDialog> {
        @Override
        ZelleTokenTypeDialogSubcomponent create(ZelleTokenTypeDialog instance);
    }
}
