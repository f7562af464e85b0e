/*
 * Supplies CustomerInfoManager from AppModule; get() delegates to the static provideProfile.
 */
package app.di8;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

/**
 * Supplies the profile manager (CustomerInfoManager) through the module's provideCustomerInfoManager.
 */
public final class ProfileFactory implements dagger.internal.Factory<CustomerInfoManager> {
  private final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileFactory create(AppModule module) {
    return new ProfileFactory(module);
  }

  public static CustomerInfoManager provideProfile(AppModule instance) {
    // A null module result becomes a NullPointerException; no instance is kept here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCustomerInfoManager());
  }

  @Override
  public CustomerInfoManager get() {
    return provideProfile(module);
  }
}
