/*
 * Describes one named allocation bucket and its BigDecimal amount, deserialized from JSON.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

/**
 * All four fields are nullable.
 */
@Keep
data class Bucket(
    @Expose val allocationAmount: BigDecimal?,
    @Expose val bucketCategoryId: String?,
    @Expose val bucketName: String?,
    @Expose val bucketNickName: String?
)
