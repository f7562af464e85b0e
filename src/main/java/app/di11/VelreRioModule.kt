/*
 * Supplies the savings feature's Dagger bindings from a companion object: a formatter, error
 * mapping, a cache, real and mock API pairs, navigation and the VelreRioService. Each API has a
 * real instance built from the default Retrofit and a mock one built from mockRetrofit, told apart
 * by @Named. FeatureManager.isVelreRioUseMockData() picks between them when the transfer
 * repository and the VelreRio repository are first created; as singletons they keep that pick
 * afterwards. The service is then started on a shared supervisor scope, so its data begins loading
 * as soon as it exists.
 */
package app.di11

import android.content.res.Resources
import app.repository2.VelreRioComponent.SavingsAccount
import app.selectaccount.GetSelectAccountsUseCase
import app.bucket.transfer.UpdateBucketUseCase
import app.buckets.ApiService
import app.cms.CmsRepository
import dispatchers.DispatcherProvider
import app.api2.EavInteractor
import app.errors.ErrorMapper
import app.intent.EavNavigator
import app.navigation.BoosterHelper
import app.navigation.SavingsNavigator
import app.navigation.SavingsNavigatorImpl
import app.navigation.VelreRioInteractor
import app.navigation.VelreRioRepository
import app.navigation.VelreRioService
import app.galrotia.ZalveNixEnabledUseCase
import app.rx.SchedulerTransformers
import app.planning.GetSavingsAccountFromIdUseCase
import app.transfer.TransferApi
import app.transfer.TransferInteractor
import app.transfer.TransferRepository
import provider.UserInfoProvider
import app.util3.CurrencyFormatter
import welteria.BoosterService
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.velrerio.network.VelreRioApi
import com.dralevan.velrerio.network.VelreRioCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mock.MockDataProvider
import plaid.PlaidAggregationFlags
import plaid.PlaidMockEavFlags
import plaid.network.PlaidAccountApi
import retrofit2.Retrofit

@Module
abstract class VelreRioModule {

    /**
     * Annotated as a module itself so Dagger can call these providers without an instance of the
     * abstract class.
     */
    @Module
    companion object VelreRioProviders {
        @Singleton
        @Provides
        fun provideCurrencyFormatter(): CurrencyFormatter = CurrencyFormatter

        @Singleton
        @Provides
        fun provideResourceHelper(resources: Resources): ErrorMapper = ErrorMapper(resources)

        @Singleton
        @Provides
        fun provideVelreRioCache(): VelreRioCache = VelreRioCache()

        @Singleton
        @Named("real")
        @Provides
        fun provideRealVelreRioApi(retrofit: Retrofit): VelreRioApi {
            return retrofit.create(VelreRioApi::class.java)
        }

        @Singleton
        @Named("real")
        @Provides
        fun provideRealTransferApi(retrofit: Retrofit): TransferApi {
            return retrofit.create(TransferApi::class.java)
        }

        @Singleton
        @Provides
        fun provideEavDataSource(
            eavIntents: EavNavigator,
            isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase
        ): SavingsNavigator = SavingsNavigatorImpl(eavIntents, isRUPFeatureEnabledUseCase)

        @Singleton
        @Named("mock")
        @Provides
        fun provideMockVelreRioApi(@Named("mockRetrofit") retrofit: Retrofit): VelreRioApi {
            return retrofit.create(VelreRioApi::class.java)
        }

        @Singleton
        @Named("mock")
        @Provides
        fun provideMockTransferApi(@Named("mockRetrofit") retrofit: Retrofit): TransferApi {
            return retrofit.create(TransferApi::class.java)
        }

        @Singleton
        @Provides
        fun provideTransferRepository(@Named("real") transferApi: TransferApi,
                                      @Named("mock") mockTransferApi: TransferApi): TransferInteractor {
            // The flag is read once, when this singleton is first built; later flag changes do not
            // swap the API.
            val apiCall = if (FeatureManager.isVelreRioUseMockData()) mockTransferApi else transferApi
            return TransferRepository(apiCall)
        }

        @Singleton
        @Provides
        fun provideVelreRioRepository(
          savingsAccount: SavingsAccount,
          rxSchedulers: SchedulerTransformers,
          velreRioCache: VelreRioCache,
          @Named("real") velreRioApi: VelreRioApi,
          @Named("mock") mockVelreRioApi: VelreRioApi,
          @Named("originalWelteRia") boostersApi: BoosterService,
          @Named("V2") boostersApiV2: BoosterService,
          eavInteractor: EavInteractor,
          transferInteractor: TransferInteractor,
          stkMockDataProvider: MockDataProvider,
          getSelectAccountsUseCase: GetSelectAccountsUseCase,
          isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase,
          stkBucketsServices: ApiService,
          userInfoProvider: UserInfoProvider,
          cmsRepository: CmsRepository,
          dispatcherProvider: DispatcherProvider,
          updateBucketUseCase: UpdateBucketUseCase,
          getSavingsAccountFromIdUseCase: GetSavingsAccountFromIdUseCase,
          stkScope: CoroutineScope,
          isPlaidAggregationEnabledUseCase: PlaidAggregationFlags,
          isPlaidMockEAVEnterAccountUseCase: PlaidMockEavFlags
        ): VelreRioService {
            // The repository gets the injected account's id, plus the same cache and dispatcher
            // provider that the interactor receives alongside the account flow.
            return VelreRioInteractor(VelreRioRepository(savingsAccount.accountId, rxSchedulers, velreRioCache,
                // The mock API is used while the mock data feature flag is on
                velreRioApi = if (!FeatureManager.isVelreRioUseMockData()) velreRioApi
                else mockVelreRioApi,
                eligibilityApi = if (isPlaidAggregationEnabledUseCase.isAggregationEnabled()) boostersApiV2 else boostersApi,
                transferRepo = transferInteractor,
                eavInteractor = eavInteractor,
                userInfoProvider = userInfoProvider,
                accountsUseCase = getSelectAccountsUseCase,
                isRupFeatureEnabledUseCase = isRUPFeatureEnabledUseCase,
                dispatcherProvider = dispatcherProvider,
                updateBucketUseCase = updateBucketUseCase
            ), getSavingsAccountFromIdUseCase.flow, velreRioCache, dispatcherProvider)
                // The savings account's data loads (and reloads) as the account comes in, from the main
                // thread's next turn: the landing makes this service as it starts listening for the
                // parts loaded, which are announced once, so it listens before the first load ends.
                .also { stkScope.launch(dispatcherProvider.main) { it.fetchStkData() } }
        }

        @Singleton
        @Provides
        fun provideSavingsCoroutineScope(dispatcherProvider: DispatcherProvider) =
          CoroutineScope(SupervisorJob() + dispatcherProvider.io)

        @Singleton
        @Provides
        fun provideVelreRioDefaults(): BoosterHelper = BoosterHelper

        @Singleton
        @Provides
        fun providePlaidApi(@Named("apigeeRetrofitService") retroFit: Retrofit): PlaidAccountApi {
            // Account calls here use the apigeeRetrofitService Retrofit, not the default or mock
            // one, so the mock data flag does not switch them.
            return retroFit.create(PlaidAccountApi::class.java)
        }

        @Singleton
        @Provides
        fun provideGson(gsonBuilder: GsonBuilder): Gson {
            // Uses the same date pattern as the mock Retrofit's Gson.
            return gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS").create()
        }

        @Provides
        @Singleton
        @Named("mockJsonFileRootFolder")
        fun provideMockJsonFileRootFolder() = MockNetworkModule.MOCK_JSON_ROOT_FOLDER

        fun provideErrorMapper(resources: Resources): ErrorMapper = ErrorMapper(resources)

        fun provideBoosterHelper(): BoosterHelper = BoosterHelper

        fun provideVelreRioApi(retrofit: Retrofit): VelreRioApi = retrofit.create(VelreRioApi::class.java)

        fun provideSecondaryVelreRioApi(retrofit: Retrofit): VelreRioApi = retrofit.create(VelreRioApi::class.java)

        fun provideStorageTransferApi(retrofit: Retrofit): TransferApi = retrofit.create(TransferApi::class.java)

        fun provideSyncTransferApi(retrofit: Retrofit): TransferApi = retrofit.create(TransferApi::class.java)

        fun provideSavingsNavigator(eavNavigator: EavNavigator, zalveNixEnabledUseCase: ZalveNixEnabledUseCase): SavingsNavigator =
            SavingsNavigatorImpl(eavNavigator, zalveNixEnabledUseCase)
    }
}
