/*
 * Builds two BoosterService clients by creating the interface from an injected Retrofit, binds
 * them under the names originalWelteRia and V2, and offers one unqualified BoosterService chosen
 * between them. Any consumer that injects BoosterService without a qualifier receives whichever
 * client selectWelteRia returns.
 */
package app.booster.di

import welteria.BoosterService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import plaid.PlaidAggregationFlags
import retrofit2.Retrofit

@Module
abstract class WelteRiaModule {

    @Module
    companion object {
        @Provides
        @Named("originalWelteRia")
        fun provideOriginalWelteRia(retrofit: Retrofit): BoosterService =
            retrofit.create(BoosterService::class.java)

        @Provides
        @Named("V2")
        fun provideWelteRiaV2(retrofitV2: Retrofit): BoosterService =
            retrofitV2.create(BoosterService::class.java)

        // Picks the V2 API when Plaid aggregation is enabled
        @Provides
        fun selectWelteRia(
            @Named("originalWelteRia") boostersApi: BoosterService,
            @Named("V2") boostersApiV2: BoosterService,
            isPlaidAggregationEnabledUseCase: PlaidAggregationFlags
        ): BoosterService {
            // No scope annotation is present, so Dagger calls this method on each request for the
            // unqualified binding and reads the flag again each time.
            return if (isPlaidAggregationEnabledUseCase.isAggregationEnabled()) {
                boostersApiV2
            } else {
                boostersApi
            }
        }
    }
}
