/*
 * Holds a state name and code, both declared non-null and Gson-exposed.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerState(
    @Expose
    val name: String,
    @Expose
    val code: String
)
