/*
 * Declares injection into ProfileFragment. Its nested ProfileModule supplies what the generated
 * factories ask for: the navigator given to its constructor, and a SettingsHomePresenter built
 * from a navigator, scheduler transformers, a profile loader and a Zelle decider.
 */
package app.profile.di;

import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileFragment;

import app.profile.SettingsHomePresenter;
import app.profile.SettingsHomeView;
import app.profile.data.ProfileLoader;
import app.rx.SchedulerTransformers;
import app.zelle.core.ZelleDecider;

public interface ProfileComponent {

    void inject(ProfileFragment fragment);

    class ProfileModule {

        private final SettingsHomeView.SettingsHomeNavigator component;

        public ProfileModule(SettingsHomeView.SettingsHomeNavigator component) {
            this.component = component;
        }

        SettingsHomeView.SettingsHomeNavigator getComponent() {
            return component;
        }

        /**
         * Builds a new presenter on every call; the navigator arrives as a parameter, so the
         * caller decides which instance is used, not necessarily the one stored in this module.
         */
        SettingsHomeView createPresenter(SettingsHomeView.SettingsHomeNavigator component,
                                         SchedulerTransformers scheduler,
                                         ProfileLoader repository,
                                         ZelleDecider zelleDecider) {
            return new SettingsHomePresenter(component, scheduler, repository, zelleDecider);
        }
    }
}
