/*
 * Hands out shared instances from each class's getInstance accessor; only the accounts manager is
 * derived instead of fetched.
 */
package di.app

import app.auth3.AppSession
import app.invest.InvestPreferences
import app.tracking2.AdobeTargetConfig
import com.dralevan.MobileBanking.managers.AccountsManager

/**
 * Provides the app's singleton managers.
 */
object ManagerModule {


    fun provideAppManager(): AppSession = AppSession.getInstance()


    fun provideAnalyticsManager(): AdobeTargetConfig = AdobeTargetConfig.getInstance()

    fun provideAccountStore(): InvestPreferences = InvestPreferences.getInstance()

    /**
     * Reads the manager held by the given session, so it needs the session provideAppManager
     * returns.
     */
    fun provideAccountsManager(
        appManager: AppSession
    ): AccountsManager = appManager.mainManager
}
