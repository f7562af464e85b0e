/*
 * Holds one nullable deposits flag, nested in TransferAccountsResponse.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class IsNewCustomer(@Expose val deposits: Boolean?)
