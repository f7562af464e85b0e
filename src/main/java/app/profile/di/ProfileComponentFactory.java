package app.profile.di;

import aj0.d_2;
import aj0.h_2;
import app.profile.SettingsHomeView;
import app.profile.di.ProfileComponent.ProfileModule;

/**
 * Provider of the navigator held by the module; get() returns that same instance every time rather
 * than a new one.
 */
public final class ProfileComponentFactory
        implements d_2<SettingsHomeView.SettingsHomeNavigator> {

    private final ProfileModule module;

    public ProfileComponentFactory(ProfileModule module) {
        this.module = module;
    }

    public static ProfileComponentFactory create(ProfileModule module) {
        return new ProfileComponentFactory(module);
    }

    /**
     * Static form of get(), so the navigator can be read from a module without a factory instance.
     */
    public static SettingsHomeView.SettingsHomeNavigator provideComponent(ProfileModule module) {
        return h_2.f(module.getComponent());
    }

    @Override
    public SettingsHomeView.SettingsHomeNavigator get() {
        return provideComponent(module);
    }
}
