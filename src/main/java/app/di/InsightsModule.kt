/*
 * Supplies the insights networking stack and data sources to Dagger. Gson feeds the Retrofit
 * converter, Retrofit builds InsightsApi over an OkHttpClient carrying the injected interceptor,
 * and InsightsApi feeds the repository. Two feature flags choose mock or live implementations for
 * the banner source and the repository, and the repository in turn feeds the live banner
 * interactor.
 */
package app.di

import android.content.res.AssetManager
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.adobe.AdobeBannerInteractor
import app.insights.FakeInsightsInteractor
import app.insights.InsightsApi
import app.insights.ItemRepository
import app.insights.PersoneticsInteractor
import insights.ui.InsightsFragment
import app.insights2.FallbackInsightsSource
import app.insights2.InsightsInteractor
import app.insights2.InsightsSource
import app.rx.SchedulerTransformers
import app.user.CoreBankSettings
import com.dralevan.lib.featureflags.FeatureManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import insights.model.InsightPayload
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import coachmark.CoachmarkBannerInteractor

@Module
class InsightsModule {

    @Provides
    fun provideGson(gsonBuilder: GsonBuilder): Gson {
        // Dates are read and written with a colon separating seconds from milliseconds, so payload
        // dates must use that exact layout to deserialize.
        return gsonBuilder
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS")
            .create()
    }

    @Provides
    fun provideRetrofit(gson: Gson, baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        // Calls return RxJava 2 types through the call adapter, and bodies are converted with the
        // configured Gson; a malformed baseUrl makes Retrofit throw here.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .also { it.addConverterFactory(GsonConverterFactory.create(gson)) }
            .build()
    }

    @Provides
    fun provideInsightsApi(retrofit: Retrofit): InsightsApi {
        return retrofit.create(InsightsApi::class.java)
    }

    @Provides
    fun provideAdobeBanner(
        coreBankSettings: CoreBankSettings,
        resources: Resources,
        rxSchedulers: SchedulerTransformers,
        adobeBannerInteractor: AdobeBannerInteractor,
        personeticsInteractor: ItemRepository,
        coachmarkBannerInteractor: CoachmarkBannerInteractor,
        isPlaidAggregationEnabled: PlaidAggregationFlags,
        isPlaidKillSwitchEnabledUseCase: PlaidKillSwitchFlags
    ): InsightsSource {
        // The flag is read each time Dagger requests this unscoped binding; when set, the fallback
        // source is returned and every injected input goes unused.
        return if (FeatureManager.isInsightsUseMockAdobeBanner()) {
            FallbackInsightsSource()
        } else {
            InsightsInteractor(
                coreBankSettings.isProd,
                resources,
                rxSchedulers,
                adobeBannerInteractor,
                personeticsInteractor,
                coachmarkBannerInteractor,
                isPlaidAggregationEnabled,
                isPlaidKillSwitchEnabledUseCase
            )
        }
    }

    @Provides
    fun provideFragmentFactory(): FragmentProvider {
        return InsightsFragmentFactory()
    }

    @Provides
    fun provideOkHttpClient(
        interceptor: Interceptor,
        okHttpBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        // The interceptor is added before building, so it applies to every request made through
        // this client.
        return okHttpBuilder.addInterceptor(interceptor).build()
    }

    class InsightsFragmentFactory : FragmentProvider {
        override fun getFragment(): Fragment {
            return InsightsFragment.newInstance()
        }
    }

    @Provides
    fun provideInsightsDataSource(
        assetManager: AssetManager,
        rxSchedulers: SchedulerTransformers,
        insightsApi: InsightsApi,
        insightMapper: InsightPayload
    ): ItemRepository {
        // With the mock-data flag set, insights come from bundled assets via the asset manager;
        // otherwise from the live API on the given schedulers.
        return if (FeatureManager.isInsightsUseMockData()) {
            FakeInsightsInteractor(insightMapper, assetManager)
        } else {
            PersoneticsInteractor(rxSchedulers, insightsApi, insightMapper)
        }
    }
}
