/*
 * Provides a TransferHistoryLoader from TransferModule.provideTransferLocalDataSource, asking the
 * module again on every get() and keeping nothing. A null from the module throws
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import transfers.TransferHistoryLoader;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingApiFactory implements Factory<TransferHistoryLoader> {
  private final TransferModule module;

  public BillingApiFactory(TransferModule module) {
    this.module = module;
  }

  @Override
  public TransferHistoryLoader get() {
    return provideBillingApi(module);
  }

  public static BillingApiFactory create(TransferModule module) {
    return new BillingApiFactory(module);
  }

  public static TransferHistoryLoader provideBillingApi(TransferModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferLocalDataSource());
  }
}
