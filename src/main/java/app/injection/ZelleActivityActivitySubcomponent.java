/*
 * The Builder fits the generic AndroidInjector.Factory contract: create() forwards to build(), so
 * a lookup through the generic factory gets this subcomponent for the given activity.
 */
package app.injection;

import dagger.android.AndroidInjector;

import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

/**
 * Dagger-android subcomponent that injects ZelleActivityActivity (its implementation and builder
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleActivityActivitySubcomponent extends AndroidInjector<ZelleActivityActivity> {
    interface Builder extends AndroidInjector.Factory<ZelleActivityActivity> {
        ZelleActivityActivitySubcomponent build(ZelleActivityActivity instance);

        /**
         * With this default, implementations only need to supply build(); create() returns its
         * result unchanged.
         */
        @Override
        default AndroidInjector<ZelleActivityActivity> create(ZelleActivityActivity instance) {
            return build(instance);
        }
    }
}
