package app.eav.inject

import app.featureflags.BoolFlag
import featureflags2.FeatureFlagManager
import javax.inject.Inject

/**
 * The AppDynamics feature flag, read from the feature-flag manager like the app's other flags (off by default).
 */
class AppDynamicsFlag @Inject constructor(private val featureFlagManager: FeatureFlagManager) {
    fun isActive(): Boolean = featureFlagManager.isFlagEnabled(APP_DYNAMICS)

    private companion object {
        val APP_DYNAMICS = BoolFlag("ff_appdynamics_enabled", false)
    }
}
