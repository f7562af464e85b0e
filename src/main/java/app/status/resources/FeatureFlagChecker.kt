/*
 * Reports the status tracker feature as enabled when either of two separate flag sources says it
 * is on.
 */
package app.status.resources

import app.featureflags.StatusTrackerFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class FeatureFlagChecker @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isFeatureEnabled(): Boolean {
        // Kotlin's `or` does not short-circuit, so both flag lookups always run.
        return flagManager.isFlagEnabled(StatusTrackerFeatureFlags.INSTANCE.statusTrackerAchFilterEnabled) or
                FeatureManager.isDarklyFlagStatusTrackerEnabled()
    }
}
