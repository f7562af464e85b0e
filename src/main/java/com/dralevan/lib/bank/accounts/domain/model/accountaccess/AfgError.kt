/*
 * Holds one entry of a reply's errors list, with its id, code, title and detail text.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AfgError(
    @Expose val id: String,
    @Expose val code: String,
    @Expose val title: String,
    @Expose val detail: String
)
