package servicemodule;

import cms.api.CmsStaticApi;
import retrofit2.Retrofit;

/**
 * Provides CmsServiceModule's assets API over the assets Retrofit.
 */
public final class CmsStaticApiFactory {
  private CmsStaticApiFactory() {
  }

  public static CmsStaticApi provideCmsStaticApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideAssetsApi(retrofit));
  }
}
