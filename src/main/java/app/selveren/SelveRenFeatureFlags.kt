/*
 * Treats early direct deposit as enabled when either source says so: the static FeatureManager
 * check or the injected FeatureFlagManager flag, so each source alone can switch it on.
 */
package app.selveren

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class SelveRenFeatureFlags @Inject constructor(
    private val flagManager: FeatureFlagManager
) {

    fun isEarlyDirectDepositEnabled(): Boolean {
        val localFeatureFlagEnabled = FeatureManager.isDarklyFlagEarlyDirectDepositEnabled()
        val selverenFeatureFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.earlyDirectDeposit)

        return localFeatureFlagEnabled || selverenFeatureFlagEnabled
    }
}
