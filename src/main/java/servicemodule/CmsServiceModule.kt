/*
 * Dagger module that builds three Retrofit instances, one each for CMS flags, help topics and
 * static assets. Each takes its base URL from CoreBankSettings and all three share the
 * OkHttpClient named "cmsOkHttpClient", which is passed in as a Lazy. The @Named qualifiers
 * connect each API provider to its own Retrofit instance. The final provider combines the three
 * APIs with two caches and the scheduler and dispatcher helpers into a CmsRepository.
 */
package servicemodule

import app.cms.CmsRepository
import app.di8.NetworkModule
import app.cms.cache.CmsConfigCache
import app.cms.cache.HelpTopicCache
import app.format.GsonFactory
import app.rx.SchedulerTransformers
import app.user.CoreBankSettings
import cms.api.CmsFlagsApi
import cms.api.CmsHelpTopicsApi
import cms.api.CmsStaticApi
import dagger.Module
import dagger.Provides
import dagger.Lazy
import dispatchers.DispatcherProvider
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object CmsServiceModule {

    @Provides
    @Named("cmsRetrofitService")
    fun provideCmsRetrofit(
        coreBankSettings: CoreBankSettings,
        @Named("cmsOkHttpClient") okHttpClient: Lazy<OkHttpClient>,
    ): Retrofit {
        val cmsHost = coreBankSettings.cmsBaseUrl()
        // All three Retrofit instances use this same date pattern for their Gson converters.
        val gson = GsonFactory.createWithDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        return NetworkModule.newRetrofitBuilder(cmsHost, okHttpClient).addConverterFactory(
            GsonConverterFactory.create(gson)
        ).build()
    }

    @Provides
    fun provideCmsApi(@Named("cmsRetrofitService") retrofit: Retrofit): CmsFlagsApi {
        return retrofit.create(CmsFlagsApi::class.java)
    }

    @Provides
    fun provideCmsCache(): CmsConfigCache {
        // CmsConfigCache is an object, so every injection receives the same instance.
        return CmsConfigCache
    }

    @Provides
    @Named("helpRetrofitService")
    fun provideHelpRetrofit(
        coreBankSettings: CoreBankSettings,
        @Named("cmsOkHttpClient") okHttpClient: Lazy<OkHttpClient>,
    ): Retrofit {
        // Help topics are served from a separate base URL but use the same HTTP client.
        val helpHost = coreBankSettings.helpBaseUrl()
        return NetworkModule.newRetrofitBuilder(helpHost, okHttpClient).addConverterFactory(
            GsonConverterFactory.create(GsonFactory.createWithDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"))
        ).build()
    }

    @Provides
    fun provideHelpApi(@Named("helpRetrofitService") retrofit: Retrofit): CmsHelpTopicsApi {
        return retrofit.create(CmsHelpTopicsApi::class.java)
    }

    @Provides
    fun provideHelpCache(): HelpTopicCache {
        // Like the config cache, this returns the single HelpTopicCache object.
        return HelpTopicCache
    }

    @Provides
    @Named("assetsRetrofitService")
    fun provideAssetsRetrofit(
        coreBankSettings: CoreBankSettings,
        @Named("cmsOkHttpClient") okHttpClient: Lazy<OkHttpClient>,
    ): Retrofit {
        // Retrofit needs a base URL ending in a slash; relative CmsStaticApi paths are resolved under
        // /assets/, e.g. base + "/assets/" + "x.png".
        val assetsHost = coreBankSettings.contentBaseUrl() + "/assets/"
        return NetworkModule.newRetrofitBuilder(assetsHost, okHttpClient).addConverterFactory(
            GsonConverterFactory.create(GsonFactory.createWithDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"))
        ).build()
    }

    /**
     * It is bound to the assets Retrofit, so CmsStaticApi paths resolve under the "/assets/" base.
     */
    @Provides
    fun provideAssetsApi(
        @Named("assetsRetrofitService") retrofit: Retrofit,
    ): CmsStaticApi {
        return retrofit.create(CmsStaticApi::class.java)
    }

    @Provides
    fun provideContentRepository(
        cmsAPI: CmsFlagsApi,
        cmsCache: CmsConfigCache,
        assetsAPI: CmsStaticApi,
        helpAPI: CmsHelpTopicsApi,
        helpCache: HelpTopicCache,
        rxSchedulers: SchedulerTransformers,
        dispatcherProvider: DispatcherProvider,
    ): CmsRepository {
        // The arguments are positional, so their order must match the CmsRepository constructor.
        return CmsRepository(
            cmsAPI,
            cmsCache,
            assetsAPI,
            helpAPI,
            helpCache,
            rxSchedulers,
            dispatcherProvider
        )
    }
}
