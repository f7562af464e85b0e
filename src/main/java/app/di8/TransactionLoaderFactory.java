/*
 * Supplies TransactionLoader by calling the module's provideTransactionLoader, null-checked.
 */
package app.di8;

import app.content.TransactionLoader;

/**
 * Supplies TransactionLoader from ZelleModule; it has no dependencies.
 */
public final class TransactionLoaderFactory implements dagger.internal.Factory<TransactionLoader> {
  private final ZelleModule module;

  public TransactionLoaderFactory(ZelleModule module) {
    this.module = module;
  }

  public static TransactionLoader provideTransactionLoader(ZelleModule proxyInstance) {
    // No static create exists; construct the factory directly.
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideTransactionLoader());
  }

  @Override
  public TransactionLoader get() {
    return provideTransactionLoader(module);
  }

}
