/*
 * Lists the four states a check order's status can take.
 */
package com.dralevan.MobileBanking.accounts.manage.checks.network.model

import androidx.annotation.Keep

@Keep
enum class OrderStatusState
{
    INPROCESS,
    SHIPPED,
    CONFIRMED,
    HOLD
}
