/*
 * Holds no state: create() returns one shared INSTANCE, and each get() goes through newInstance to
 * the module's provideHelpCache and checks the result for null.
 */
package servicemodule;

import app.cms.cache.HelpTopicCache;
import dagger.internal.Factory;

/**
 * Provides CmsServiceModule's help topics cache (a single object).
 */
public final class CmsServiceModule_ProvideHelpCacheFactory implements Factory<HelpTopicCache> {
  /**
   * With no fields, one factory object can serve every caller.
   */
  private static final CmsServiceModule_ProvideHelpCacheFactory INSTANCE = new CmsServiceModule_ProvideHelpCacheFactory();

  @Override
  public HelpTopicCache get() {
    return newInstance();
  }

  public static CmsServiceModule_ProvideHelpCacheFactory create() {
    return INSTANCE;
  }

  /**
   * Lets a caller obtain the cache without a factory object; a null from the module throws
   * NullPointerException.
   */
  public static HelpTopicCache newInstance() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideHelpCache());
  }
}
