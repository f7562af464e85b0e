/*
 * Holds an account's current, available and heloc amounts as nullable strings rather than numbers.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Balance(
    @Expose val current: String?,
    @Expose val available: String?,
    @Expose val heloc: String?
)
