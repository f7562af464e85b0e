package funding

import com.google.gson.annotations.SerializedName

/**
 * A managed account's funding data (GET invest/managed/{accountId}/funding): the account and its
 * funding status, which the unfunded screen reads as `status`.
 */
data class FundingData(
    @SerializedName("accountId") val accountId: String? = null,
    @JvmField @SerializedName("fundingStatus") val status: FundingStatus? = null
)
