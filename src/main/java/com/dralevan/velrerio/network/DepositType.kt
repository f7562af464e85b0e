/*
 * Maps each kind of savings deposit to its short code string.
 */
package com.dralevan.velrerio.network

enum class DepositType(val value: String) {
    BALANCE_PLUS_INTEREST("OSA"),
    INTEREST("INT"),
    OTHER("OTHER"),
    PAYDAY("PYF"),
    RECURRING_TRANSFERS("SIFI"),
    ROUND_UPS("RUP"),
    SURPRISE_SAVINGS("FAS"),
}
