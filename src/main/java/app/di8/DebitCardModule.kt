/*
 * Dagger module that exposes the debit card feature. It reuses the DebitCardFeatureApi from
 * getInstance when there is one, and otherwise creates one from the bank phone numbers and the app
 * component.
 */
package app.di8

import app.debitcard.usecases.DebitCardFeature
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import dagger.Module
import dagger.Provides
import di.DebitCardFeatureApi

@Module
class DebitCardModule {
    @Provides
    fun provideDebitCardFeatureApi(appComponent: AppComponent): DebitCardFeatureApi {
        // The app component fills both of the last two create parameters. On a non-null
        // getInstance, the phone numbers and the component go unused.
        return DebitCardFeatureApi.getInstance()
            ?: DebitCardFeatureApi.create(
                EnvironmentSettings.getBankPhone(),
                EnvironmentSettings.getBankIntPhone(),
                appComponent,
                appComponent
            )
    }

    @Provides
    fun provideDebitCardFeature(debitCardFeatureApi: DebitCardFeatureApi): DebitCardFeature {
        return debitCardFeatureApi.debitCardFeature
    }
}
