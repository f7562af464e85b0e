/*
 * Maps each booster type to its short code; fromValue scans constants in declaration order and
 * returns null for unknown or differently cased codes.
 */
package com.dralevan.velrerio.ui.booster.common.domain.model

import androidx.annotation.Keep

@Keep
enum class BoosterTypeId(val value: String) {
    PAYDAY("PYF"),
    RECURRING_TRANSFERS("SIFI"),
    ROUND_UPS("RUP"),
    SURPRISE_SAVINGS("FAS");

    companion object {
        fun fromValue(value: String): BoosterTypeId? {
            for (type in values()) {
                if (type.value == value) return type
            }

            return null
        }
    }
}
