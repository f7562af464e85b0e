package servicemodule;

import cms.api.CmsFlagsApi;
import retrofit2.Retrofit;

/**
 * Provides CmsServiceModule's CMS flags API over the CMS Retrofit.
 */
public final class CmsFlagsApiFactory {
  private CmsFlagsApiFactory() {
  }

  public static CmsFlagsApi provideCmsFlagsApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideCmsApi(retrofit));
  }
}
