/*
 * Assigns an analytics tracker to a DeleteConfirmationDialogFragment's siteCatalyst field through
 * one static method; the class cannot be instantiated.
 */
package app.dialog;

import app.tracking2.AnalyticsTracker;
import zensario.deleteconfirm.DeleteConfirmationDialogFragment;

/**
 * Members injector of DeleteConfirmationDialogFragment: assigns its @Inject field.
 */
public final class DeleteConfirmationInjector {
  private DeleteConfirmationInjector() {
  }

  public static void injectServiceProvider(DeleteConfirmationDialogFragment instance,
      AnalyticsTracker siteCatalyst) {
    // The tracker is stored as given, with no copy or check.
    instance.siteCatalyst = siteCatalyst;
  }
}
