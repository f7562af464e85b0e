package app.injection;

import dagger.android.AndroidInjector;

import com.dralevan.zelle.ui.ZelleActivity;

/**
 * Dagger-android subcomponent that injects ZelleActivity (its implementation and builder
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleActivitySubcomponent extends AndroidInjector<ZelleActivity> {
    interface Builder extends AndroidInjector.Factory<ZelleActivity> {
        ZelleActivitySubcomponent build(ZelleActivity instance);

        @Override
        default AndroidInjector<ZelleActivity> create(ZelleActivity instance) {
            return build(instance);
        }
    }
}
