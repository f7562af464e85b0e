/*
 * Pairs a bucket id with an allocation amount, and with no @SerializedName Gson uses the property
 * names as JSON keys.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class OATransferBucket(
    @Expose val bucketId: String?,
    @Expose val allocationAmount: BigDecimal?
)
