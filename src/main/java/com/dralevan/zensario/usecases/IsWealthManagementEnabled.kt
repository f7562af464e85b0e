/*
 * Use case that reports whether wealth management is on by checking two feature-flag sources, the
 * static FeatureManager flag and the injected FeatureFlagManager's wealthManagement flag.
 */
package com.dralevan.zensario.usecases

import androidx.annotation.Keep
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject
import app.featureflags.WealthManagementFeatureFlags

@Keep
class IsWealthManagementEnabled @Inject constructor(private val flagManager: FeatureFlagManager) {

    operator fun invoke(): Boolean {
        val darklyFlagWealthManagement = FeatureManager.isDarklyFlagWealthManagement()
        val wealthManagementFlagEnabled = flagManager.isFlagEnabled(WealthManagementFeatureFlags.INSTANCE.wealthManagement)
        // Either source alone is enough to enable it; both are queried on every call.
        return darklyFlagWealthManagement || wealthManagementFlagEnabled
    }

}
