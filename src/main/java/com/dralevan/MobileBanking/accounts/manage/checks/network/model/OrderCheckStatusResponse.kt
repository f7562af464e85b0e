/*
 * Holds a check order's status as read from a response; every field is nullable, so any value may
 * arrive missing.
 */
package com.dralevan.MobileBanking.accounts.manage.checks.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OrderCheckStatusResponse
(
    @Expose val accountNumber : String?,
    @Expose val bankCode : String?,
    @Expose val orderNumber : String?,
    @Expose val orderStatus : OrderStatusState?,
    @Expose val orderTimeStamp : String?
)
