/*
 * Decides whether Datadog crash reporting is on, using two flag sources.
 */
package app.factory

import app.featureflags.DataDogFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class DatadogCrashReportingUseCase @Inject constructor(
    private val allyFeatureFlagManager: featureflags2.FeatureFlagManager
) {

    /**
     * True when either source enables it; `or` does not short-circuit, so both checks always run.
     */
    fun isCrashReportingEnabled(): Boolean {
        return allyFeatureFlagManager.isFlagEnabled(DataDogFeatureFlags.INSTANCE.dataDogCrashReporting) or FeatureManager.isDarklyFlagDatadogCrashReportingEnabled()
    }
}
