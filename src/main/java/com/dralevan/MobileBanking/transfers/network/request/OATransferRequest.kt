/*
 * Request body for one transfer: amount, comment, source and destination accounts, plan and IRA
 * detail, each nullable. @SerializedName sets the JSON keys, and several differ from the Kotlin
 * names.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class OATransferRequest(
    @SerializedName("amountPvtEncrypt")
    @Expose val transferAmount: BigDecimal?,

    @SerializedName("comment")
    @Expose val comment: String?,

    @SerializedName("from")
    @Expose val fromAccount: OATransferAccount?,

    @SerializedName("to")
    @Expose val toAccount: OATransferAccount?,

    @SerializedName("plan")
    @Expose val transferPlan: OATransferPlan?,

    @SerializedName("iraDetail")
    @Expose val iraDetails: IRADetail?
)
