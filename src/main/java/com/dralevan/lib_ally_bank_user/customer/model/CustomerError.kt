/*
 * Carries an error's id, code, title and detail for Gson, and any of them can be null.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerError(
    @Expose
    val id: String?,
    @Expose
    val code: String?,
    @Expose
    val title: String?,
    @Expose
    val detail: String?
)
