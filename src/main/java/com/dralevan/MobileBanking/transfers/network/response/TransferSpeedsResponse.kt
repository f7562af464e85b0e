/*
 * Available transfer speeds read from the JSON key transferSpeedResponse; the list is null when
 * absent, and errors come through BaseResponse.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransferSpeedsResponse(
    @SerializedName("transferSpeedResponse")
    @Expose
    val transferSpeeds: List<TransferSpeed>?
) : BaseResponse()
