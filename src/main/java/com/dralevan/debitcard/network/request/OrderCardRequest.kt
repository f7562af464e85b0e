/*
 * Request body of an account number and type, keyed by their property names.
 */
package com.dralevan.debitcard.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OrderCardRequest(
    @Expose
    val accountNumber: String,
    @Expose
    val accountType: String,
)
