/*
 * Reports whether the take-action-date behaviour is on, based on a mock switch or a feature flag.
 */
package app.selveren.injection

import app.featureflags.MiscFeatureFlags
import featureflags2.FeatureFlagManager
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class TakeActionDateFlag @Inject constructor(private val flagManager: FeatureFlagManager) {

    fun isTakeActionDateEnabled(): Boolean {
        val selveRenMockTakeActionDate = FeatureManager.isSelveRenMockTakeActionDate()
        val takeActionDateFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.dynamicSelverenCopy)
        // True if either is on, so the mock switch turns it on whatever the flag says.
        return selveRenMockTakeActionDate || takeActionDateFlagEnabled
    }
}
