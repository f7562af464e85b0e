/*
 * Dagger module for the Zelle flow. One Retrofit PhoneTokenApi, built from the
 * "bankRetrofitService" instance, feeds two paths. The first is a remote data source that is
 * wrapped as the SMS repository. The second is ZelleRepositoryImpl, which also takes the scheduler
 * transformers, the shared SessionState and an asset-backed mock data provider. ZelleDecider
 * combines that repository, the same SessionState, an RtpNavigator as RtpStarter and the risk
 * status use case.
 */
package app.di8

import android.content.Context
import android.content.res.AssetManager
import app.content.TransactionLoader
import app.mapping.PhoneTokenApi
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.mapping.ZelleMockDataProvider
import app.mapping.ZelleRepositoryImpl
import app.rx.SchedulerTransformers
import app.zelle.core.ZelleDecider
import app.zelle.core.ZelleErrorParser
import app.zelle.presenter.RtpResponseMapper
import app.zelle.presenter.RtpStarter
import app.zelle3.ZelleRemoteDataSource
import app.zelle3.ZelleRemoteDataSource2
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit
import zelle.navigation.RtpNavigator
import zelle.navigation.ZelleActivityLauncher
import zelle.sms.SmsRepository
import zelle.sms.ZelleSmsRepositoryImpl
import zelle.sms2.GetRiskStatusUseCase

@Module
class ZelleModule {

    @Provides
    fun provideTransactionLoader(): TransactionLoader = TransactionLoader()

    @Provides
    fun provideZelleAPI(@Named("bankRetrofitService") retrofit: Retrofit): PhoneTokenApi =
        retrofit.create(PhoneTokenApi::class.java)

    @Provides
    fun provideZelleMapper(): RtpResponseMapper {
        // The RtpResponseMapper binding is met by a ZelleActivityLauncher instance.
        return ZelleActivityLauncher()
    }

    @Provides
    fun provideZelleCache(): SessionState = SessionState.INSTANCE

    @Provides
    fun provideZelleRemoteDataSource(zelleAPI: PhoneTokenApi): ZelleRemoteDataSource {
        return ZelleRemoteDataSource2(zelleAPI)
    }

    @Provides
    fun provideZelleInteractor(
        zelleInteractor: ZelleApiService,
        zelleCache: SessionState,
        rtpStarter: RtpStarter,
        riskStatusUseCase: GetRiskStatusUseCase
    ): ZelleDecider {
        return ZelleDecider(zelleInteractor, zelleCache, rtpStarter, riskStatusUseCase)
    }

    @Provides
    fun provideZelleNotifier(context: Context): ZelleErrorParser {
        return ZelleErrorParser(context)
    }

    @Provides
    fun provideZelleRepository(
        zelleAPI: PhoneTokenApi,
        rxSchedulers: SchedulerTransformers,
        cache: SessionState,
        mockDataProvider: ZelleMockDataProvider
    ): ZelleApiService {
        // The mock data provider comes from provideMockDataProvider below and reads from the app's
        // assets.
        return ZelleRepositoryImpl(zelleAPI, rxSchedulers, cache, mockDataProvider)
    }

    @Provides
    fun provideMockDataProvider(assetManager: AssetManager): ZelleMockDataProvider =
        ZelleMockDataProvider(assetManager)

    @Provides
    fun provideZelleDataSource(zelleRemoteDataSource: ZelleRemoteDataSource): SmsRepository {
        // The SMS repository sits on top of ZelleRemoteDataSource2, the implementation that
        // provideZelleRemoteDataSource supplies.
        return ZelleSmsRepositoryImpl(zelleRemoteDataSource)
    }

    @Provides
    fun provideRtpStarter(): RtpStarter {
        return RtpNavigator()
    }
}
