/*
 * Factory for the assets API: on each get() it takes a Retrofit from its provider and passes it to
 * CmsStaticApiFactory, where the null check is done.
 */
package servicemodule;

import cms.api.CmsStaticApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides CmsServiceModule's CmsStaticApi over the given Retrofit; each get() creates it again. */
public final class CmsServiceModule_ProvideAssetsApiFactory implements Factory<CmsStaticApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CmsServiceModule_ProvideAssetsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CmsStaticApi get() {
    // The Retrofit is asked for on every call; whether it is shared depends on the binding behind
    // the provider.
    return CmsStaticApiFactory.provideCmsStaticApi(retrofitProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static CmsServiceModule_ProvideAssetsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CmsServiceModule_ProvideAssetsApiFactory(retrofitProvider);
  }
}
