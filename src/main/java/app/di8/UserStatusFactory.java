/*
 * Supplies UserStatus from AppModule; get() delegates to the static provideUserStatus.
 */
package app.di8;

import app.user.UserStatus;

public final class UserStatusFactory implements dagger.internal.Factory<UserStatus> {
  private final AppModule module;

  public UserStatusFactory(AppModule module) {
    this.module = module;
  }

  public static UserStatusFactory create(AppModule module) {
    return new UserStatusFactory(module);
  }

  public static UserStatus provideUserStatus(AppModule instance) {
    // The module method called is provideSessionManager; it is the UserStatus source.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSessionManager());
  }

  @Override
  public UserStatus get() {
    return provideUserStatus(module);
  }
}
