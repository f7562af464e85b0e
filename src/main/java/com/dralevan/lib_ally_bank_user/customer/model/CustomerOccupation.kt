/*
 * Holds a customer's occupation as a Gson-exposed name and code pair, both mutable.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerOccupation(
    @Expose
    var name: String,

    @Expose
    var code: String
)
