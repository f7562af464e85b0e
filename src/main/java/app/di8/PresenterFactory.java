package app.di8;

import aj0.h_2;

import app.debitcard.usecases.DebitCardFeature;
import di.DebitCardFeatureApi;

/**
 * Static-only helper turning the feature API into the debit card feature.
 */
public final class PresenterFactory {
  public static DebitCardFeature providePresenter(DebitCardModule module,
      DebitCardFeatureApi debitCardFeatureApi) {
    return h_2.f(module.provideDebitCardFeature(debitCardFeatureApi));
  }
}
