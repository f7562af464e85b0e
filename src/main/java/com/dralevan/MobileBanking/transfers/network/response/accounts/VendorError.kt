/*
 * One vendor-reported error with nullable vendor, code and message; Error.vendorErrors lists
 * these.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class VendorError(@Expose val vendor: String?,
    @Expose val vendorErrorCode: String?,
    @Expose val vendorErrorMessage: String?)
