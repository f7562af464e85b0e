/*
 * Defines the contract for reading, overriding, resetting and refreshing feature flags. Its
 * companion object extends LazyValue with a factory that builds a LaunchDarklyFlagManager from a
 * Dependencies bundle. Callers read boolean flags through isFlagEnabled, which wraps getFlagValue.
 */
package featureflags2

import android.app.Application
import app.account.support.LazyValue
import app.featureflags.BoolFlag
import app.featureflags.LaunchDarklyFlagManager
import app.user.UserRoleProvider
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.google.gson.GsonBuilder

/**
 * Access to feature flags backed by LaunchDarkly, with support for local overrides.
 */
interface FeatureFlagManager {

    fun getEnvironment(): Environment

    /**
     * Falls back to the flag's default value when no value is available.
     */
    fun isFlagEnabled(flag: BoolFlag): Boolean {
        // A null from getFlagValue is replaced by flag.default, so the result is never null even
        // if an implementation ignores the passed default.
        return getFlagValue(flag.name, flag.default) ?: flag.default
    }

    fun allFlags(): Map<String, Any>

    fun getFlagValue(feature: String, defaultValue: Boolean?): Boolean?

    fun reset()

    /**
     * Override values are taken as strings, not booleans.
     */
    fun overrideFlag(featureFlag: String, value: String)

    fun clearOverrides()

    enum class Environment {
        DEV,
        TEST,
        QA,
        PROD,
    }

    suspend fun refreshFlags(environment: Environment)

    data class Dependencies(
        val app: Application,
        val sharedPreferences: SecurePreferences,
        val appManager: UserRoleProvider,
        val gsonBuilder: GsonBuilder,
        val dispatcherProvider: DispatcherProvider
    )

    /**
     * The factory passes dispatcherProvider before gsonBuilder, which is not the order the fields
     * are declared in Dependencies.
     */
    companion object : LazyValue<Dependencies, FeatureFlagManager>({ deps ->
        with(deps) {
            LaunchDarklyFlagManager(app, sharedPreferences, appManager, dispatcherProvider, gsonBuilder)
        }
    })

}
