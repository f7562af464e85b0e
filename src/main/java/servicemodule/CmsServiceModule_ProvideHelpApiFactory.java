/*
 * Factory for the help-topics API: on each get() it takes a Retrofit from its provider and passes
 * it to CmsHelpTopicsApiFactory, where the null check is done.
 */
package servicemodule;

import cms.api.CmsHelpTopicsApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Provides CmsServiceModule's CmsHelpTopicsApi over the given Retrofit; each get() creates it again. */
public final class CmsServiceModule_ProvideHelpApiFactory implements Factory<CmsHelpTopicsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CmsServiceModule_ProvideHelpApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CmsHelpTopicsApi get() {
    // The Retrofit is asked for on every call; whether it is shared depends on the binding behind
    // the provider.
    return CmsHelpTopicsApiFactory.provideCmsHelpTopicsApi(retrofitProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static CmsServiceModule_ProvideHelpApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CmsServiceModule_ProvideHelpApiFactory(retrofitProvider);
  }
}
