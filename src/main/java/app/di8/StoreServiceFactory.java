/*
 * Static helper that builds the coach-mark settings interactor from an AuthManager through
 * CoachMarkModule.INSTANCE, and fails on a null result.
 */
package app.di8;

import app.auth3.AuthManager;
import tooltip2.CoachMarkSettingsInteractor;
import dagger.internal.Preconditions;

public final class StoreServiceFactory {
  public static CoachMarkSettingsInteractor provide(AuthManager manager) {
    return Preconditions.checkNotNullFromProvides(
        CoachMarkModule.INSTANCE.provideCoachMarkSettingsInteractor(manager));
  }
}
