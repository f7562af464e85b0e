/*
 * Holds one TransfersWithdrawalDate read from the key transferWithdrawalDateResponse, alongside
 * the inherited error lists; the property is declared non-null.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransfersWithdrawalDateResponse (
    @SerializedName("transferWithdrawalDateResponse")
    @Expose
    val transfersWithdrawalDate: TransfersWithdrawalDate
) : BaseResponse()
