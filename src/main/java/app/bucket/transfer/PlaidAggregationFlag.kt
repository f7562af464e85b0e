/*
 * Decides whether Plaid aggregation is on by combining two feature flags with a third
 * FeatureManager check that gates them both.
 */
package app.bucket.transfer

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class PlaidAggregationFlag @Inject constructor(
    private val flagManager: FeatureFlagManager
) {

    fun isEnabled(): Boolean {
        val isHomegrownFlagEnabled =
            flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.plaidAggregation)
        val isDarklyFlagEnabled =
            FeatureManager.isDarklyFlagPlaidAggregationEnabled()
        val isServerPaused =
            FeatureManager.isPlaidMockDisconnectedBoosters()

        // Requires isPlaidMockDisconnectedBoosters to be true. When it is false the result is
        // false even with both flags on; when it is true, either flag is enough.
        return isServerPaused && (isHomegrownFlagEnabled || isDarklyFlagEnabled)
    }
}
