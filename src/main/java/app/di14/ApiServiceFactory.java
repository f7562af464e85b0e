/*
 * Supplies the OAuthApi by passing a Retrofit to the network module's provider method. A null
 * result throws an exception instead of being returned. get() resolves the Retrofit on every call.
 */
package app.di14;

import app.oauth.OAuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<OAuthApi> {
  private final Provider<Retrofit> retrofit;

  public ApiServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public OAuthApi get() {
    return provideApi(retrofit.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofit) {
    return new ApiServiceFactory(retrofit);
  }

  public static OAuthApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApigeeApi(retrofit));
  }
}
