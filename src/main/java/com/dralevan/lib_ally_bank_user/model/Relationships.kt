package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

/**
 * Top level model for the Relationships section of the token.
 *
 * @param deposits - Relationship of deposits
 * @param invest - Relationship of invest
 */
@Keep
data class Relationships(
    private val deposits: Deposits? = null,
    private val invest: Invest? = null
) {
    /**
     * getter function to read the deposits relationship
     *
     * @return Deposits
     */
    fun getDeposits(): Deposits? {
        // Null when the token carries no deposits section. Check before use.
        return deposits
    }

    /**
     * getter function to read the invest relationship
     *
     * @return Invest
     */
    fun getInvest(): Invest? {
        // Null when the token has no invest section, so callers must chain safe calls down to each
        // Relationship.
        return invest
    }
}
