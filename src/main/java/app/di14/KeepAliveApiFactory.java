/*
 * Turns a Retrofit into the KeepAliveApi through the network module's bank API method, and throws
 * if the module returns null. ApiComponent calls provideKeepAliveApi statically instead of going
 * through an instance.
 */
package app.di14;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.keepalive.KeepAliveApi;
import retrofit2.Retrofit;

public final class KeepAliveApiFactory implements Factory<KeepAliveApi> {
  private final Provider<Retrofit> retrofit;

  public KeepAliveApiFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public KeepAliveApi get() {
    return provideKeepAliveApi(retrofit.get());
  }

  public static KeepAliveApi provideKeepAliveApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBankApi(retrofit));
  }
}
