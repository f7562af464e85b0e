/*
 * Maps investment account type codes to constants, falling back to UNKNOWN.
 */
package com.dralevan.lib.bank.accounts.domain.model.accountaccess

import androidx.annotation.Keep

@Keep
enum class InvestAccountType(val value: String) {
    ROBO_PORTFOLIO("INVA"),
    SELF_DIRECTED("INVS"),
    WEALTH("INVW"),
    UNKNOWN("");
    
    companion object {
        /**
         * The match is exact, so "INVS" gives SELF_DIRECTED but "invs" gives UNKNOWN.
         */
        fun fromValue(type: String): InvestAccountType {
            return entries.find { it.value == type } ?: UNKNOWN
        }
    }
}
