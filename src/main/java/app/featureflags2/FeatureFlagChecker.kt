/*
 * Answers whether the flag held in lrocketEnabled is on, but only while ApiClient reports an
 * override; without one the answer is false whatever the flag says.
 */
package app.featureflags2

import app.account.support.Logger
import app.connection2.ApiClient
import app.featureflags.LrocketFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class FeatureFlagChecker @Inject constructor(private val featureFlagManager: FeatureFlagManager) {
    fun isLogRocketEnabled(): Boolean {
        return if (ApiClient.isOverrideEnabled()) {
            val flag = LrocketFeatureFlags.INSTANCE.lrocketEnabled
            val darklyFlag = FeatureManager.isDarklyFlagLogRocketEnabled()
            Logger.error(TAG, "override: $darklyFlag")
            // The result comes from featureFlagManager alone; darklyFlag above is only logged and
            // does not change it.
            featureFlagManager.isFlagEnabled(flag)
        } else {
            false
        }
    }

    companion object {
        private val TAG = FeatureFlagChecker::class.simpleName

    }
}
