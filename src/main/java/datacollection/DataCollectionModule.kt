/*
 * Builds the data-collection objects by packing caller-supplied collaborators into each
 * implementation's Dependencies holder and passing it to that type's get factory. The manager
 * returned by createDataCollectionManager is the type createDataCollectionSender takes, so callers
 * build the manager first and hand it to the sender.
 */
package datacollection

import android.app.Application
import app.injection2.UserInfoStore
import app.user.CoreBankSettings
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.AppController
import com.google.gson.GsonBuilder
import datacollection2.DataCollectionManager as DataCollectionManagerImpl
import insights.presentation.FlagChecker
import insights.presentation.RegisterAuthenticationDataCollectionUseCase
import session2.HeaderMaps

internal object DataCollectionModule {
    fun createDataCollectionManager(
        applicationInteractor: AppController,
        bankSettings: CoreBankSettings,
        gsonBuilder: GsonBuilder,
        userInfoManager: UserInfoStore,
        dispatcherProvider: DispatcherProvider,
        requestHeaders: HeaderMaps,
        application: Application,
        isDataCollectionEnabledUseCase: FlagChecker
    ): DataCollectionManager {
        // DataCollectionManagerImpl is the import alias for datacollection2.DataCollectionManager;
        // its get result is returned as this package's DataCollectionManager type, and the
        // arguments are listed positionally in a different order from this method's parameters.
        return DataCollectionManagerImpl.get(
            DataCollectionManagerImpl.Dependencies(
                bankSettings,
                userInfoManager,
                gsonBuilder,
                applicationInteractor,
                dispatcherProvider,
                requestHeaders,
                isDataCollectionEnabledUseCase,
                application
            )
        )
    }

    fun createDataCollectionSender(
        userInfoManager: UserInfoStore,
        applicationInteractor: AppController,
        dataCollectionManager: DataCollectionManager,
        dispatcherProvider: DispatcherProvider,
    ): RegisterAuthenticationDataCollectionUseCase {
        // The four collaborators go positionally into the sender's Dependencies, with the manager
        // third, before the get factory is called.
        return RegisterAuthenticationDataCollectionUseCase.get(
            RegisterAuthenticationDataCollectionUseCase.Dependencies(
                userInfoManager, applicationInteractor, dataCollectionManager,  dispatcherProvider
            )
        )
    }
}
