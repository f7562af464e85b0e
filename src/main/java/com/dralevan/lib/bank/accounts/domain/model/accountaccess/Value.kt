/*
 * Holds an account's market, cash and total amounts plus two percentages, all nullable and null by
 * default.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Value(
    @Expose val market: Double? = null,
    @Expose val cash: Double? = null,
    @Expose val total: Double? = null,
    @Expose val netReturnPercent: Double? = null,
    @Expose val yieldPercent: Double? = null
)
