/*
 * Carries the customer's optional delivery preference as one Gson-exposed string.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerMetaData(@Expose val deliveryPreference: String?)
