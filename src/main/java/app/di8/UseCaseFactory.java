package app.di8;

import aj0.h_2;

import di.DebitCardFeatureApi;

/**
 * Static-only helper with no Factory wrapper; callers pass the component themselves.
 */
public final class UseCaseFactory {
  public static DebitCardFeatureApi provideUseCase(DebitCardModule module, AppComponent client) {
    return h_2.f(module.provideDebitCardFeatureApi(client));
  }
}
