/*
 * Describes an update to one booster, picked by boosterId. The due date and amount default to null
 * and buckets to an empty list, so callers can leave them out.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.dralevan.velrerio.network.BoosterStatus
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class UpdateBoosterRequest(
    @Expose val boosterId: String,
    @Expose val boosterStatus: BoosterStatus,
    @Expose val nextPaymentDueDate: String? = null,
    @Expose val depositAmount: BigDecimal? = null,
    @Expose val accounts: List<BoosterAccountRequest>,
    @Expose val buckets: List<BoosterBucketRequest> = emptyList()
)
