/*
 * Groups a contribution year, a distribution reason and a nested DistributionWithholding as one
 * Gson object, with both strings kept unparsed and every field nullable.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class IRADetail (
    @Expose @SerializedName("contributionYear") val contributionYear: String?,
    @Expose @SerializedName("distributionReason") val distributionReason: String?,
    @Expose @SerializedName("distributionWithholding") val distributionWithholding: DistributionWithholding?
)
