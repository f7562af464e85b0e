/*
 * Writes a view model factory and an AnalyticsTracker directly into InstitutionDetailFragment
 * fields; injectDialogFactory stores its tracker in siteCatalyst.
 */
package app.presenter;

import app.tracking2.AnalyticsTracker;

public final class PresenterInjector {
  public static void injectPresenterFactory(InstitutionDetailFragment instance,
      InstitutionDetailViewModel.Factory presenterFactory) {
    instance.institutionDetailViewModelFactory = presenterFactory;
  }

  public static void injectDialogFactory(InstitutionDetailFragment instance,
      AnalyticsTracker dialogFactory) {
    instance.siteCatalyst = dialogFactory;
  }
}
