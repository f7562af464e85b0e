/*
 * Static bridge that asks DebitCardModule for a DebitCardFeatureApi built from the AppComponent
 * and rejects a null result.
 */
package app.di8;

import dagger.internal.Preconditions;

import di.DebitCardFeatureApi;

public final class UseCaseFactory {
  public static DebitCardFeatureApi provideUseCase(DebitCardModule module, AppComponent client) {
    return Preconditions.checkNotNullFromProvides(module.provideDebitCardFeatureApi(client));
  }
}
