package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

/**
 * Relationship class
 *
 * @param indicator - indicator Id
 * @param status - Status string value
 */
@Keep
data class Relationship(
    private val indicator: String,
    private val status: String
) {

    /**
     * getter function to read the indicator id
     *
     * @return String - indicator id value
     */
    fun getIndicator(): String {
        // Declared non-null, but the class has no no-argument constructor, so Gson can leave this
        // null when the key is missing.
        return indicator
    }

    /**
     * getter function to read the status string value
     *
     * @return String - status value
     */
    fun getStatus(): String {
        // Like indicator, this may be null at runtime despite its String type.
        return status
    }
}
