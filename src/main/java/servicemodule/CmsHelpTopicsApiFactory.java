/*
 * Static bridge from a Retrofit to CmsServiceModule's help-topics API; a null result throws
 * NullPointerException through checkNotNullFromProvides.
 */
package servicemodule;

import cms.api.CmsHelpTopicsApi;
import retrofit2.Retrofit;

/**
 * Provides CmsServiceModule's help-topics API over the help Retrofit.
 */
public final class CmsHelpTopicsApiFactory {
  private CmsHelpTopicsApiFactory() {
  }

  public static CmsHelpTopicsApi provideCmsHelpTopicsApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideHelpApi(retrofit));
  }
}
