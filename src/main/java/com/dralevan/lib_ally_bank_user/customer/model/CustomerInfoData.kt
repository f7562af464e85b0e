/*
 * Pairs optional customer info with an optional error list from one response.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CustomerInfoData(
    @Expose val data: CustomerInfo?,
    @Expose val errors: List<CustomerError>?
)
