package app.di8;

import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileManager;

/**
 * Supplies ProfileManager through the module's provideProfileManager.
 */
public final class ProfileFactory implements dagger.internal.Factory<ProfileManager> {
  private final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileFactory create(AppModule module) {
    return new ProfileFactory(module);
  }

  /**
   * Static form for callers that already hold the module.
   */
  public static ProfileManager provideProfile(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfileManager());
  }

  @Override
  public ProfileManager get() {
    return provideProfile(module);
  }
}
