/*
 * Dagger module that builds the Adobe Target interactor for the current environment name. It then
 * wraps that interactor in a banner interactor, together with the date-format Gson, the Rx
 * scheduler transformers and the dispatcher provider. Neither provider has a scope annotation, so
 * Dagger builds a new instance for each injection.
 */
package app.di8

import app.adobe.AdobeBannerInteractor
import app.adobe.AdobeBannerInteractorImpl
import app.adobe.AdobeTargetInteractor
import app.adobe.AdobeTargetInteractorImpl
import app.rx.SchedulerTransformers
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AdobeTargetModule {

    @Provides
    fun provideAdobeTargetController(
        @Named("gsonDateFormat") gson: Gson,
        adobeTargetInteractor: AdobeTargetInteractor,
        rxSchedulers: SchedulerTransformers,
        dispatcherProvider: DispatcherProvider
    ): AdobeBannerInteractor {
        return AdobeBannerInteractorImpl(
            adobeTargetInteractor,
            gson,
            rxSchedulers,
            dispatcherProvider
        )
    }

    @Provides
    fun provideAdobeTargetInteractor(dispatcherProvider: DispatcherProvider): AdobeTargetInteractor {
        // The environment name is read each time this provider runs, not when the module is
        // constructed.
        val environment = EnvironmentSettings.getEnvironmentName()
        return AdobeTargetInteractorImpl(
            environment,
            dispatcherProvider
        )
    }
}
