/*
 * Result of submitting a transfer: its id, run type, status and both accounts, plus the error
 * lists inherited from BaseResponse.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OATransferSubmitResponse(
    @Expose
    val transferId: String?,

    @Expose
    val runType: String?,

    @Expose
    val transferStatus: String?,

    @Expose
    var fromAccount: SubmitAccount?,

    @Expose
    var toAccount: SubmitAccount?
) : BaseResponse() {
    class SubmitAccount
}
