package insights.presentation

import app.featureflags.CelebrusFeatureFlags
import featureflags2.FeatureFlagManager
import javax.inject.Inject

/**
 * Checks whether the Celebrus analytics feature flag is enabled.
 */
class FlagChecker @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    /**
     * Reports only the celebrusAnalytics flag; no other flag is consulted here.
     */
    fun isEnabled(): Boolean {
        return flagManager.isFlagEnabled(CelebrusFeatureFlags.INSTANCE.celebrusAnalytics)
    }
}
