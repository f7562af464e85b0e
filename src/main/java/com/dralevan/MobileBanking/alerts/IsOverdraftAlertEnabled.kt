/*
 * Decides whether the overdraft alert is available: true when either the static transfer-alert
 * flag or the injected manager's overdraft alert management flag is on, and false only when both
 * are off.
 */
package com.dralevan.MobileBanking.alerts

import androidx.annotation.Keep
import app.featureflags.OverdraftFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

@Keep
class IsOverdraftAlertEnabled @Inject constructor(private val flagManager: FeatureFlagManager) {
    operator fun invoke(): Boolean {
        // Both flags are read before they are combined
        val overdraftTransferAlertEnabled = FeatureManager.isOverdraftTransferAlertEnabled()
        val overdraftAlertManagementEnabled = flagManager.isFlagEnabled(OverdraftFeatureFlags.INSTANCE.overdraftAlertManagement)
        return overdraftTransferAlertEnabled || overdraftAlertManagementEnabled
    }
}
