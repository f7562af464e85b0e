package app.limits

import androidx.annotation.Keep
import com.dralevan.MobileBanking.rdsn.retrofit.model.SpeedOptions
import com.google.gson.annotations.Expose

/**
 * The transfer speed-options reply for a payment: the speed type that applies and the limits of each speed
 * (ReviewSendViewModel reads the limits of the chosen speed; PaymentDraft keeps it as its account).
 */
@Keep
data class TransferLimits(
    @Expose var speedType: String? = null,
    @Expose val speedOptions: List<SpeedOptions>? = null,
    @Expose val tokenId: String? = null,
    @Expose val isEnrolled: Boolean = false,
    @Expose val enrollmentLabel: String? = null,
    @Expose val fromAccount: String? = null,
    @Expose val isAccountSelectionRequired: Boolean = false,
    @Expose val isAccountPickerRequired: Boolean = false
) {
    /** The remaining limit of the given speed (rtp screens, ZelleTransferPresenter); null when none is offered. */
    fun getSpeedLimit(speed: String?): String? =
        speedOptions?.firstOrNull { it.speedType.equals(speed, ignoreCase = true) }?.remainingLimit
}
