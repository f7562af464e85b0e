/*
 * Reports whether estimated wait time is enabled by combining a static FeatureManager check with a
 * flag read from the injected FeatureFlagManager.
 */
package com.dralevan.call_us.usecases

import androidx.annotation.Keep

import com.dralevan.lib.featureflags.FeatureManager

import app.featureflags.CallWaitTimeFeatureFlags

import featureflags2.FeatureFlagManager

import javax.inject.Inject

@Keep
class IsApigeeEstimatedWaitTimeEnabled @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    operator fun invoke(): Boolean {
        val cmhApiApigee = FeatureManager.isApigeeEWTEnabled()
        val firebase =
            flagManager.isFlagEnabled(CallWaitTimeFeatureFlags.INSTANCE.callWaitTimeApigee)
        // Either source alone turns it on, and both checks run first because their results are
        // stored before the OR.
        return cmhApiApigee || firebase
    }
}
