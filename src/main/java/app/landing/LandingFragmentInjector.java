/*
 * Provides static setters that write the fragment's analytics tracker and view-model factory
 * fields directly. Each call overwrites any earlier value, and nothing here checks the arguments
 * for null.
 */
package app.landing;

import app.tracking2.AnalyticsTracker;

/**
 * Members injector of LandingFragment: assigns its @Inject fields.
 */
public final class LandingFragmentInjector {
  private LandingFragmentInjector() {
  }

  public static void injectServiceProvider(LandingFragment instance, AnalyticsTracker siteCatalyst) {
    instance.siteCatalyst = siteCatalyst;
  }

  public static void injectHubRouterFactory(LandingFragment instance,
      LandingFragmentViewModel.Factory landingFragmentViewModelFactory) {
    instance.landingFragmentViewModelFactory = landingFragmentViewModelFactory;
  }
}
