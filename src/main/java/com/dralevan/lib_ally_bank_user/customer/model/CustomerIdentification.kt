/*
 * Holds one identification record's number, type and optional status for Gson serialization.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerIdentification(
    @Expose val number: String,
    @Expose val type: String,
    @Expose val status: String?
)
