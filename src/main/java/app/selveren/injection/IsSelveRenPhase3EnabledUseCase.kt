/*
 * Decides whether phase three is on by checking two flag sources and treating either one as
 * enough.
 */
package app.selveren.injection

import app.featureflags.MiscFeatureFlags
import featureflags2.FeatureFlagManager
import com.dralevan.lib.featureflags.FeatureManager
import javax.inject.Inject

class IsSelveRenPhase3EnabledUseCase @Inject constructor(private val flagManager: FeatureFlagManager) {

    fun isPhaseThreeEnabled(): Boolean {
        val darklyFlagSelveRenPhaseThreeEnabled = FeatureManager.isDarklyFlagSelveRenPhaseThreeEnabled()
        val phaseThreeFlagEnabled = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.selverenPhase3)
        // Either source alone turns the phase on, so the result is false only when both are off.
        return darklyFlagSelveRenPhaseThreeEnabled || phaseThreeFlagEnabled
    }
}
