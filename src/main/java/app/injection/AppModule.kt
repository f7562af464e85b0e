/*
 * Dagger module whose companion object supplies app-wide bindings. Some bindings read live state
 * each time they are injected: the bank phone from environment settings, the bank-role flag from
 * the current session, and resources or strings from the injected context. Others bind interfaces
 * to existing singletons, such as the app config, the session holder and the application itself as
 * the dispatcher provider. Only the Gson builder is singleton-scoped.
 */
package app.injection

import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import app.auth3.AppSession
import app.connection2.SessionHolder
import app.dispatch.DispatcherProvider
import app.format.GsonFactory
import app.user.CoreBankSettings
import app.user.UserRoleProvider
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.managers.MobileAppConfig
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import session2.SessionStore

@Module
abstract class AppModule {

    @Module
    companion object {

        @Provides
        @Named("bankContact")
        fun provideBankContact(): String {
            return EnvironmentSettings.getBankPhone()
        }

        @Provides
        @Named("isBankUser")
        fun provideIsBankUser() = AppSession.getInstance()?.role?.isBank ?: false

        @Provides
        fun provideUserManager(): UserRoleProvider = AppSession.getInstance()

        @Provides
        fun provideBankRepository(): CoreBankSettings = MobileAppConfig

        @Provides
        fun provideAllyUtilities(context: Context): SecurePreferences {
            return SecurePreferences.getInstance(context)
        }

        @Provides
        fun provideAssets(context: Context): AssetManager {
            return context.assets
        }

        @Singleton
        @Provides
        fun provideGsonBuilder(): GsonBuilder = GsonFactory.createBuilder()

        @Provides
        fun provideAnalytics(): SessionStore = SessionHolder

        @Provides
        fun provideResources(app: Application): Resources = app.resources

        @Provides
        fun provideGoogleApiKey(context: Context): String = context.getString(R.string.google_api_key)

        @Provides
        fun provideBankApplication(application: AllyBankApplication): DispatcherProvider = application
    }
}
