/*
 * Builds the feature flag manager by bundling the application, secure preferences, user role
 * provider, Gson builder and dispatcher provider into its Dependencies and passing them to
 * FeatureFlagManager.get.
 */
package app.di5

import android.app.Application
import dispatchers.DispatcherProvider
import app.user.UserRoleProvider
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.google.gson.GsonBuilder
import featureflags2.FeatureFlagManager

object RepositoryProvider {

    fun provideRepository(
        app: Application,
        sharePreferences: SecurePreferences,
        appManager: UserRoleProvider,
        gsonBuilder: GsonBuilder,
        dispatcherProvider: DispatcherProvider
    ): FeatureFlagManager =
        FeatureFlagManager.get(
            FeatureFlagManager.Dependencies(
                app,
                sharePreferences,
                appManager,
                gsonBuilder,
                dispatcherProvider
            )
        )
}
