/*
 * Decides whether surveys are enabled: true when the FeatureManager surveys override is on,
 * otherwise the brabeliaSurveys flag value, falling back to the flag's default when that value is
 * null.
 */
package survey

import app.featureflags.BrabeliaFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

class SurveyFeatureChecker @Inject constructor(
     flagManager: FeatureFlagManager,
) {
    private val featureManager = flagManager

    fun isSurveyEnabled(): Boolean {
        val surveyFlag = BrabeliaFeatureFlags.INSTANCE.brabeliaSurveys
        // The override enables surveys regardless of the flag value
        val overrideEnabled = FeatureManager.isDarklyOverrideSurveysEnabled()
        // The flag is looked up on every call, even when the override is already on.
        val flagEnabled = featureManager.getFlagValue(surveyFlag.name, surveyFlag.default) ?: surveyFlag.default
        return overrideEnabled || flagEnabled
    }
}
