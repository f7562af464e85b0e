/*
 * Reports the bucket distribute enhancements feature as enabled when either the Darkly flag from
 * FeatureManager or the stkDistributeEnhancements flag from the injected FeatureFlagManager is on.
 * Both flags are read again on every call.
 */
package app.bucket.transfer

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class IsBucketDistributeEnhancementsEnabledUseCase @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isEnabled(): Boolean {
        val darklyFlag = FeatureManager.isDarklyFlagBucketDistributeEnhancementsEnabled()
        val homegrownFlag = flagManager.isFlagEnabled(
            MiscFeatureFlags.INSTANCE.stkDistributeEnhancements
        )

        return darklyFlag || homegrownFlag
    }
}
