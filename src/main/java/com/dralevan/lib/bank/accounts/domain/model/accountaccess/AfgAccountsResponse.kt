/*
 * Wraps a Gson-parsed accounts reply, taking the account list from the JSON key data and any
 * problems from errors.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so callers must check each before use.
 */
@Keep
data class AfgAccountsResponse(
    @Expose @SerializedName("data") val accounts: List<AfgAccount>?,
    @Expose @SerializedName("errors") val errors: List<AfgError>?
)
