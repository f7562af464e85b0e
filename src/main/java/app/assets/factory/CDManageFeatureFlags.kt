package app.assets.factory

import com.dralevan.lib.featureflags.FeatureManager
import app.featureflags.MiscFeatureFlags
import featureflags2.FeatureFlagManager

// True when early withdrawal for CD manage is disabled or blocked by a flag
fun FeatureFlagManager.isCdManageEwdEnabled(featureManager: FeatureManager): Boolean {
    val flag = MiscFeatureFlags.INSTANCE.blockEarlyCdWithdrawal
    // Either source alone turns the result true; the Gson-free flag lookup falls back to its
    // declared default.
    return featureManager.isDarklyFlagDisableCDManageEWDEnabled() ||
        getFlagValue(flag.name, flag.default) == true
}
