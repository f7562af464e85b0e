package app.galrotia

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

/**
 * Use case to determine if round ups is enabled by either flag.
 */
class ZalveNixEnabledUseCase @Inject constructor(private val flagManager: FeatureFlagManager) {
    /**
     * Uses the non-short-circuit "or", so both flags are always read, even when the first one is
     * already enabled.
     */
    fun isZalveNixEnabled() = FeatureManager.isDarklyFlagZalveNixEnabled() or
        flagManager.isFlagEnabled(MiscFeatureFlags.StkBoosterFlags.INSTANCE.stkBoosterZalveNix)
}
