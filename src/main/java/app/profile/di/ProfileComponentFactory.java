/*
 * Dagger factory that hands out the navigator held by a ProfileModule; get and the static
 * provideComponent both read it from the module.
 */
package app.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.profile.SettingsHomeView;
import app.profile.di.ProfileComponent.ProfileModule;

public final class ProfileComponentFactory
        implements Factory<SettingsHomeView.SettingsHomeNavigator> {

    private final ProfileModule module;

    public ProfileComponentFactory(ProfileModule module) {
        this.module = module;
    }

    public static ProfileComponentFactory create(ProfileModule module) {
        return new ProfileComponentFactory(module);
    }

    public static SettingsHomeView.SettingsHomeNavigator provideComponent(ProfileModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null navigator fails here instead of later.
        return Preconditions.checkNotNullFromProvides(module.getComponent());
    }

    @Override
    public SettingsHomeView.SettingsHomeNavigator get() {
        return provideComponent(module);
    }
}
