package com.dralevan.MobileBanking.activity.objects

import androidx.annotation.Keep
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.dralevan.lib.bank.accounts.domain.model.Account2 as Account
import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

// a single transfer's details
@Keep
data class TransferDetailsResponse(@Expose val transfer: Transfer) : BaseResponse() {

    // transfer details
    @Keep
    data class Transfer(
            @Expose val isCdManagement: Boolean?,
            @Expose val referenceNumber: String?,
            @Expose val transferStatus: String?,
            @Expose val deliveryDate: Date?,
            @Expose val expectedDeliveryDate: Date?,
            @Expose val withdrawalDate: Date?,
            @Expose val isCancelable: Boolean?,
            @Expose val isEditable: Boolean?,
            @Expose val originatorName: String?,
            @Expose val transferAmountPvtEncrypt: BigDecimal?,
            @Expose val fromAccount: Account?,
            @Expose val toAccount: Account?,
            @Expose val transferId: String?,
            @Expose val isCreatedByJointOwner: Boolean?,
            @Expose val transferType: String?,
            @Expose val amountRemainingPvtEncrypt: BigDecimal?,
            @Expose val amountLimitPvtEncrypt: BigDecimal?,
            @Expose val finalDeliveryDate: Date?,
            @Expose val numberOfTransfers: String?,
            @Expose val numberOfTransfersRemaining: String?,
            @Expose val transferDate: Date?,
            @Expose val fromJointOwner: String?,
            @Expose val toJointOwner: String?,
            @Expose val frequency: String?,
            @Expose val comment: String?,
            @Expose val transferSpeed: String?,
            @Expose val transferFee: String?
    )
}
