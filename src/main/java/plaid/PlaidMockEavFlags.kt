/*
 * Decides whether mock EAV account entry applies, which needs its own static switch plus Plaid
 * aggregation being on from either source.
 */
package plaid

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class PlaidMockEavFlags @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isMockEavEnterAccountEnabled(): Boolean {
        val mockEavEnterAccount = FeatureManager.isPlaidMockEAVEnterAccount()
        val aggregationFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.plaidAggregation)
        val darklyAggregationEnabled = FeatureManager.isDarklyFlagPlaidAggregationEnabled()
        // With the mock switch off the result is false regardless of the aggregation flags.
        return mockEavEnterAccount &&
            (aggregationFlagEnabled ||
            darklyAggregationEnabled)
    }
}
