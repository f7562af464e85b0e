/*
 * Pairs a type and a status with a count, as read by Gson.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AfgStkSummary(
    @Expose val type: String,
    @Expose val status: String,
    @Expose val count: Int
)
