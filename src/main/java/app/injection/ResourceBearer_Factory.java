/*
 * Supplies the UserRoleProvider from AppModule.provideUserManager, and each get() asks the module
 * again. The factory takes no inputs, so one shared instance serves every request.
 */
package app.injection;

import app.user.UserRoleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the signed-in user's role (AppModule.provideUserManager: the current AppSession).
 */
public final class ResourceBearer_Factory implements Factory<UserRoleProvider> {
  private static final ResourceBearer_Factory INSTANCE = new ResourceBearer_Factory();

  public static ResourceBearer_Factory create() {
    return INSTANCE;
  }

  public static UserRoleProvider provideUserManager() {
    // A null from the module throws here rather than reaching the field that is being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideUserManager());
  }

  @Override
  public UserRoleProvider get() {
    return provideUserManager();
  }
}
