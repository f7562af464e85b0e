/*
 * Lists the locations a card allows and declines; both default to null when absent.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class GeoLocations(
    @Expose val allowLocations: List<String>? = null,
    @Expose val declineLocations: List<String>? = null
)
