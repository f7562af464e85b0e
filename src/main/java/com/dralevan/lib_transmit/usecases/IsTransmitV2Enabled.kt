/*
 * Reports whether Transmit V2 is on, giving true when either of two feature flag sources enables
 * it.
 */
package com.dralevan.lib_transmit.usecases

import androidx.annotation.Keep
import app.featureflags.AccountsFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import featureflags2.FeatureFlagManager
import javax.inject.Inject

@Keep
class IsTransmitV2Enabled @Inject constructor(
    private val flagManager: FeatureFlagManager
) {
    operator fun invoke(): Boolean {
        // Kotlin's `or` does not short-circuit, so both flag sources are queried on every call.
        val flagReturnValue = FeatureManager.isTransmitV2() or flagManager.isFlagEnabled(AccountsFeatureFlags.INSTANCE.transmitV2)
        return flagReturnValue
    }
}
