package app.di8;

import app.content.TransactionLoader;

/**
 * Has no get override; work is done only through the static method.
 */
public final class TransactionLoaderFactory implements dagger.internal.Factory<TransactionLoader> {
  public TransactionLoaderFactory() {
  }

  /**
   * The caller passes the ZelleModule directly.
   */
  public static TransactionLoader provideTransactionLoader(ZelleModule proxyInstance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance.provideTransactionLoader());
  }

}
