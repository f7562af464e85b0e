package transfers.contributionyear;

import app.tracking2.AnalyticsTracker;

/**
 * Sets the @Inject fields of ContributionYearFragment (the member injector its component calls).
 */
public final class ContributionYearFragmentInjector {
  private ContributionYearFragmentInjector() {
  }

  public static void setSiteCatalyst(ContributionYearFragment instance, AnalyticsTracker siteCatalyst) {
    instance.siteCatalyst = siteCatalyst;
  }
}
