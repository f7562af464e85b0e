/*
 * Decides whether Datadog user monitoring is on, using two flag sources.
 */
package app.factory

import app.featureflags.DataDogFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class DatadogRumUseCase @Inject constructor(
    private val allyFeatureFlagManager: featureflags2.FeatureFlagManager
) {

    /**
     * True when either source enables it; `or` does not short-circuit, so both checks always run.
     */
    fun isRumEnabled(): Boolean {
        return allyFeatureFlagManager.isFlagEnabled(DataDogFeatureFlags.INSTANCE.dataDogUserMonitoring) or FeatureManager.isDarklyFlagDatadogRumEnabled()
    }
}
