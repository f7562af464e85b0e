/*
 * Static bridge to DebitCardModule.provideDebitCardFeature: turns a DebitCardFeatureApi into a
 * DebitCardFeature and rejects a null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.debitcard.usecases.DebitCardFeature;
import di.DebitCardFeatureApi;

public final class PresenterFactory {
  public static DebitCardFeature providePresenter(DebitCardModule module,
      DebitCardFeatureApi debitCardFeatureApi) {
    return Preconditions.checkNotNullFromProvides(module.provideDebitCardFeature(debitCardFeatureApi));
  }
}
