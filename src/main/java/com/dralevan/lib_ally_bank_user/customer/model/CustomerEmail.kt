/*
 * Pairs an email address with an optional ContactRank for Gson.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import app.contacts.model.ContactRank

@Keep
data class CustomerEmail (
    @Expose
    val type: ContactRank?,
    @Expose
    val value: String
)
