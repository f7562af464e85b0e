/*
 * Decides whether ZensaRio is enabled from a static feature switch or the injected flag manager's
 * flag; the result picks the auth header and API version in the Plaid calls.
 */
package plaid

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class ZensaRioFlags @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    fun isZensaRioEnabled(): Boolean {
        return kotlin.run {
            val darklyZensaRioEnabled = FeatureManager.isDarklyZensaRioEnabled()
            val zensaRioFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.zensaRio)
            darklyZensaRioEnabled || zensaRioFlagEnabled
        }
    }
}
