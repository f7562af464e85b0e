/*
 * Holds no state: create() returns one shared INSTANCE, and each get() goes through newInstance to
 * the module's provideCmsCache and checks the result for null.
 */
package servicemodule;

import app.cms.cache.CmsConfigCache;
import dagger.internal.Factory;

/**
 * Provides CmsServiceModule's CMS configuration cache (a single object).
 */
public final class CmsServiceModule_ProvideCmsCacheFactory implements Factory<CmsConfigCache> {
  /**
   * With no fields, one factory object can serve every caller.
   */
  private static final CmsServiceModule_ProvideCmsCacheFactory INSTANCE = new CmsServiceModule_ProvideCmsCacheFactory();

  @Override
  public CmsConfigCache get() {
    return newInstance();
  }

  public static CmsServiceModule_ProvideCmsCacheFactory create() {
    return INSTANCE;
  }

  /**
   * Lets a caller obtain the cache without a factory object; a null from the module throws
   * NullPointerException.
   */
  public static CmsConfigCache newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideCmsCache());
  }
}
