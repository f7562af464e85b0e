/*
 * Holds the name, prefix and pronoun a customer prefers; each field may be null.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerPreferredName(
    @Expose
    val name: String?,
    @Expose
    val prefix: String?,
    @Expose
    val pronoun: String?
)
