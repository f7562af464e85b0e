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
    @Expose val speedType: String? = null,
    @Expose val speedOptions: List<SpeedOptions>? = null
)
