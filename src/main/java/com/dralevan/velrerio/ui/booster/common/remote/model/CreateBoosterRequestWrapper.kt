/*
 * Defines the body for creating one booster: the wrapper puts a single CreateBoosterRequest under
 * the JSON key "boosters". That request carries the amount, the schedule, the status and type, and
 * the linked accounts and buckets.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.dralevan.velrerio.network.BoosterStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

@Keep
data class CreateBoosterRequestWrapper(
    @SerializedName("boosters") @Expose val booster: CreateBoosterRequest
) {
    @Keep
    data class CreateBoosterRequest(
        @Expose val depositAmount: BigDecimal? = null,
        @Expose val frequency: Int? = null,
        @Expose val firstTransferDate: Date? = null,
        @Expose val boosterStatus: BoosterStatus,
        @Expose val boosterType: String?,
        @Expose val accounts: List<BoosterAccountRequest>,
        @Expose val buckets: List<BoosterBucketRequest>
    )
}
