/*
 * Supplies the ResponseUnwrapper from NetworkModule.provideBankConfig, throwing
 * NullPointerException on a null result; get and the static method return the same thing.
 */
package app.di10;

import app.api.ResponseUnwrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GarsavanServiceFactory implements Factory<ResponseUnwrapper> {
  public static ResponseUnwrapper provideTokenService() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBankConfig());
  }

  @Override
  public ResponseUnwrapper get() {
    return provideTokenService();
  }
}
