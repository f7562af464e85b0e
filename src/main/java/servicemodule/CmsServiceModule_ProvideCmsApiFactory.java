/*
 * Factory for the CMS flags API: on each get() it takes a Retrofit from its provider and passes it
 * to CmsFlagsApiFactory, where the null check is done.
 */
package servicemodule;

import cms.api.CmsFlagsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides CmsServiceModule's CmsFlagsApi over the given Retrofit; each get() creates it again. */
public final class CmsServiceModule_ProvideCmsApiFactory implements Factory<CmsFlagsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CmsServiceModule_ProvideCmsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CmsFlagsApi get() {
    // The Retrofit is asked for on every call; whether it is shared depends on the binding behind
    // the provider.
    return CmsFlagsApiFactory.provideCmsFlagsApi(retrofitProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static CmsServiceModule_ProvideCmsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CmsServiceModule_ProvideCmsApiFactory(retrofitProvider);
  }
}
