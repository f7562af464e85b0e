/*
 * Reports bucket goals as enabled when either the Darkly flag from FeatureManager or the
 * stkBucketsGoals flag from the injected FeatureFlagManager is on, reading both on each call.
 */
package app.bucket.transfer

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class IsBucketGoalsEnabledUseCase @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isEnabled(): Boolean {
        val darklyFlag = FeatureManager.isDarklyFlagBucketGoalsEnabled()
        val homegrownFlag = flagManager.isFlagEnabled(
            MiscFeatureFlags.INSTANCE.stkBucketsGoals
        )

        return darklyFlag || homegrownFlag
    }
}
