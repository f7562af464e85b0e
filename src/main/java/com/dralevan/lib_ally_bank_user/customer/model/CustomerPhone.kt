/*
 * Holds one customer phone number with an optional type and extension; every field may be null.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import app.contacts.model.PhoneType

@Keep
data class CustomerPhone(
    @Expose
    val extension: String? = null,

    @Expose
    val type: PhoneType?,

    @Expose
    val value: String?
)
