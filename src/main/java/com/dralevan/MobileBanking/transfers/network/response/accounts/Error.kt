/*
 * Gson-mapped error payload with code, message, vendor status and nested vendor errors; any field
 * may be null.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Error(@Expose val errorCode: String?,
    @Expose val message: String?,
    @Expose val vendorErrors: List<VendorError>?,
    @Expose val vendorStatus: String?)
