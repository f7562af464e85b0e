/*
 * Holds the aggregate deposit amount for one deposit type.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import java.math.BigDecimal

data class Deposit(
    @Expose val depositType: String,
    @Expose val aggregateDeposit: BigDecimal
)
