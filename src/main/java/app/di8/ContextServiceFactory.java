/*
 * Holds one static helper that builds CoachMarkManagerImpl through the shared
 * CoachMarkModule.INSTANCE from a context, a coach-mark manager and a settings interactor, and
 * fails with NullPointerException on a null result.
 */
package app.di8;

import android.content.Context;

import app.dalmedex.CoachMarkManager;
import tooltip2.CoachMarkManagerImpl;
import tooltip2.CoachMarkSettingsInteractor;

import dagger.internal.Preconditions;

public final class ContextServiceFactory {
  public static CoachMarkManagerImpl provide(
      Context context, CoachMarkManager coachMarkManager, CoachMarkSettingsInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(
        CoachMarkModule.INSTANCE.provideCoachMarkSettingsStore(context, coachMarkManager,
            interactor));
  }
}
