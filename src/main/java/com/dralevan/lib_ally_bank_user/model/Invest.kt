package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

/**
 * Top level model for the Invest section of the token.
 *
 * @param roboPortfolios - Relationship of roboPortfolios
 * @param selfDirected - Relationship of selfDirected
 * @param wealth - Relationship of wealth
 */
@Keep
data class Invest(
    private val roboPortfolios: Relationship? = null,
    private val selfDirected: Relationship? = null,
    private val wealth: Relationship? = null
) {
    /**
     * getter function to read the roboPortfolios relationship
     *
     * @return Relationship
     */
    fun getRoboPortfolios(): Relationship? {
        // Null when the token omits this key. Every field here has a default, so Kotlin emits a
        // no-argument constructor and Gson keeps these null defaults for missing keys.
        return roboPortfolios
    }

    /**
     * getter function to read the selfDirected relationship
     *
     * @return Relationship
     */
    fun getSelfDirected(): Relationship? {
        // Null when the selfDirected relationship is absent; callers must check before reading
        // indicator or status.
        return selfDirected
    }

    /**
     * getter function to read the wealth relationship
     *
     * @return Relationship
     */
    fun getWealth(): Relationship? {
        // Null when the wealth relationship is absent.
        return wealth
    }
}
