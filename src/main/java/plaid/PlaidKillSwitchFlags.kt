/*
 * Decides whether the Plaid kill switch is active by combining a static feature switch with the
 * injected flag manager's kill-switch flag.
 */
package plaid

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class PlaidKillSwitchFlags @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isKillSwitchEnabled(): Boolean = kotlin.run {
        val darklyKillSwitchEnabled = FeatureManager.isDarklyFlagPlaidKillSwitchEnabled()
        val killSwitchFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.plaidKillswitch)
        // Either source being true activates it.
        darklyKillSwitchEnabled || killSwitchFlagEnabled
    }
}
