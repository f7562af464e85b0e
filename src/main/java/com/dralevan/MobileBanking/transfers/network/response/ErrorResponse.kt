/*
 * One server error: a code, a description and the affected fields, all strings that may be null.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ErrorResponse (
    @Expose
    val errorCode: String?,

    @Expose
    val errorDescription: String?,

    @Expose
    val errorFields: String? = null
)
