/*
 * Reports whether Plaid aggregation is on, and whether mock data is used, by reading static
 * feature switches and the injected flag manager.
 */
package plaid

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class PlaidAggregationFlags @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isAggregationEnabled(): Boolean {
        return kotlin.run {
            val darklyAggregationEnabled = FeatureManager.isDarklyFlagPlaidAggregationEnabled()
            val aggregationFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.plaidAggregation)
            // Either source alone turns aggregation on; both must be off for false.
            darklyAggregationEnabled || aggregationFlagEnabled
        }
    }

    fun isMockDataEnabled(): Boolean = FeatureManager.isPlaidUseMockData()
}
