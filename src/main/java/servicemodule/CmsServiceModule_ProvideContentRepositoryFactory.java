/*
 * Factory for the CMS content repository, built from seven providers: the flags, assets and
 * help-topics APIs, the config and help-topic caches, the Rx scheduler transformers and a
 * dispatcher provider. get() resolves all seven at once and passes them to newInstance.
 * newInstance calls the module's provideContentRepository and checks the result for null. Each
 * dependency has its own type, so the order of arguments is checked by the compiler.
 */
package servicemodule;

import app.cms.CmsRepository;
import app.cms.cache.CmsConfigCache;
import app.cms.cache.HelpTopicCache;
import app.rx.SchedulerTransformers;
import cms.api.CmsFlagsApi;
import cms.api.CmsHelpTopicsApi;
import cms.api.CmsStaticApi;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/**
 * Provides CmsServiceModule's content repository; each get() builds a new one.
 */
public final class CmsServiceModule_ProvideContentRepositoryFactory implements Factory<CmsRepository> {
  /**
   * Despite its name, this provider supplies the flags API, which newInstance passes as the
   * module's first argument.
   */
  private final Provider<CmsFlagsApi> cmsAPIProvider;

  private final Provider<CmsConfigCache> cmsCacheProvider;

  private final Provider<CmsStaticApi> assetsAPIProvider;

  private final Provider<CmsHelpTopicsApi> helpAPIProvider;

  private final Provider<HelpTopicCache> helpCacheProvider;

  private final Provider<SchedulerTransformers> rxSchedulersProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public CmsServiceModule_ProvideContentRepositoryFactory(Provider<CmsFlagsApi> cmsAPIProvider, Provider<CmsConfigCache> cmsCacheProvider, Provider<CmsStaticApi> assetsAPIProvider, Provider<CmsHelpTopicsApi> helpAPIProvider, Provider<HelpTopicCache> helpCacheProvider, Provider<SchedulerTransformers> rxSchedulersProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.cmsAPIProvider = cmsAPIProvider;
    this.cmsCacheProvider = cmsCacheProvider;
    this.assetsAPIProvider = assetsAPIProvider;
    this.helpAPIProvider = helpAPIProvider;
    this.helpCacheProvider = helpCacheProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public CmsRepository get() {
    // All seven providers are resolved on every call, in constructor order, even when the
    // repository uses a dependency only later; any provider that builds a new object does so again
    // here.
    return newInstance(cmsAPIProvider.get(), cmsCacheProvider.get(), assetsAPIProvider.get(), helpAPIProvider.get(), helpCacheProvider.get(), rxSchedulersProvider.get(), dispatcherProviderProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static CmsServiceModule_ProvideContentRepositoryFactory create(Provider<CmsFlagsApi> cmsAPIProvider, Provider<CmsConfigCache> cmsCacheProvider, Provider<CmsStaticApi> assetsAPIProvider, Provider<CmsHelpTopicsApi> helpAPIProvider, Provider<HelpTopicCache> helpCacheProvider, Provider<SchedulerTransformers> rxSchedulersProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new CmsServiceModule_ProvideContentRepositoryFactory(cmsAPIProvider, cmsCacheProvider, assetsAPIProvider, helpAPIProvider, helpCacheProvider, rxSchedulersProvider, dispatcherProviderProvider);
  }

  /**
   * Can be called with ready-made objects and no providers; a null repository from the module
   * throws NullPointerException.
   */
  public static CmsRepository newInstance(CmsFlagsApi cmsAPI, CmsConfigCache cmsCache, CmsStaticApi assetsAPI, CmsHelpTopicsApi helpAPI, HelpTopicCache helpCache, SchedulerTransformers rxSchedulers, DispatcherProvider dispatcherProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CmsServiceModule.INSTANCE.provideContentRepository(cmsAPI, cmsCache, assetsAPI, helpAPI, helpCache, rxSchedulers, dispatcherProvider));
  }
}
