/*
 * Wraps the optional Controls block of a card-details response.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ControlSettings(
    @Expose val controls: Controls?
)
