/*
 * Maps each account code to a string value, where several codes share one value: DDA and CHECKING
 * both give "Checking".
 */
package com.dralevan.velrerio.model

import androidx.annotation.Keep

@Keep
enum class AccountType(val value: String) {
    CMG("CMG"),
    CHECKING("Checking"),
    DDA("Checking"),
    OSA("Savings"),
    SDA("Savings"),
    SAVINGS("Savings"),
    CD("CD"),
    CREDIT_CARD("CreditCard")
}
