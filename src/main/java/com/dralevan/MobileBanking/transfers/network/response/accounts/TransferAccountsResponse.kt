/*
 * Top-level accounts response extending BaseResponse; the JSON key "accounts" fills
 * transferAccounts, alongside cif and a nested IsNewCustomer object.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.dralevan.MobileBanking.transfers.network.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TransferAccountsResponse(
    @Expose @SerializedName("accounts") val transferAccounts: List<TransferAccount>?,
    @Expose val cif: String?,
    @Expose val isNewCustomer: IsNewCustomer?
) : BaseResponse()
