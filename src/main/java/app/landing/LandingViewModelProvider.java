/*
 * Keeps one shared provider object, yet every get or newInstance call builds a new
 * LandingViewModel, so the provider itself caches no view model.
 */
package app.landing;

import dagger.internal.Factory;

/**
 * Builds LandingViewModel (its @Inject constructor takes nothing).
 */
public final class LandingViewModelProvider implements Factory<LandingViewModel> {
  private static final LandingViewModelProvider INSTANCE = new LandingViewModelProvider();

  public static LandingViewModelProvider create() {
    return INSTANCE;
  }

  public static LandingViewModel newInstance() {
    return new LandingViewModel();
  }

  @Override
  public LandingViewModel get() {
    return newInstance();
  }
}
