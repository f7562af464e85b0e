package app.di8;

import app.content.TransactionLoader;

/**
 * Has no get override; work is done only through the static method.
 */
public final class TransactionLoaderFactory implements aj0.d_2<TransactionLoader> {
  public TransactionLoaderFactory() {
  }

  /**
   * The caller passes the ZelleModule directly.
   */
  public static TransactionLoader provideTransactionLoader(ZelleModule proxyInstance) {
    return aj0.h_2.f(proxyInstance.provideTransactionLoader());
  }

}
