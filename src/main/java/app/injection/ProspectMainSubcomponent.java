package app.injection;

import dagger.android.AndroidInjector;

import com.dralevan.prospect.ProspectMainActivity;

/**
 * Dagger-android subcomponent that injects ProspectMainActivity (its implementation and builder
 * are generated in app.injection.AppComponentImpl).
 */
public interface ProspectMainSubcomponent extends AndroidInjector<ProspectMainActivity> {
    interface Builder extends AndroidInjector.Factory<ProspectMainActivity> {
        ProspectMainSubcomponent build(ProspectMainActivity instance);

        @Override
        default AndroidInjector<ProspectMainActivity> create(ProspectMainActivity instance) {
            return build(instance);
        }
    }
}
