/*
 * Decides whether Datadog is enabled at all, using two flag sources.
 */
package app.factory

import app.featureflags.DataDogFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class DatadogEnabledUseCase @Inject constructor(
    private val allyFeatureFlagManager: featureflags2.FeatureFlagManager
) {

    /**
     * True when either source enables it; `or` does not short-circuit, so both checks always run.
     */
    fun isEnabled(): Boolean {
        return allyFeatureFlagManager.isFlagEnabled(DataDogFeatureFlags.INSTANCE.dataDog) or
                FeatureManager.isDarklyFlagDatadogEnabled()
    }

}
