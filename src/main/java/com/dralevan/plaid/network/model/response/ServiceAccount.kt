/*
 * Gson model of one account entry, as listed in SummaryResponse.accounts.
 */
package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Every field is nullable, so a key missing from the JSON yields null rather than failing, and
 * callers must null-check each value.
 */
@Keep
data class ServiceAccount(
    @Expose
    val accountId: String?,

    @Expose
    val connectionId: String?,

    @Expose
    val institutionId: String?,

    @Expose
    val partialAccountNumber: String?,

    @Expose
    val accountName: String?,

    @Expose
    val officialName: String?,

    @Expose
    val accountType: String?,

    @Expose
    val accountSubType: String?,
)
