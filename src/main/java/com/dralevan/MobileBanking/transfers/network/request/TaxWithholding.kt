/*
 * Wraps one withholding type string as a JSON object under the key taxWithholdingType, declared
 * non-null.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TaxWithholding (
    @SerializedName("taxWithholdingType")
    @Expose
    val taxWithholdingType: String
)
