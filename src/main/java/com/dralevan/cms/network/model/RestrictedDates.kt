/*
 * Gson model for the Holiday list under the JSON key RestrictedDates, left null when the key is
 * missing.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RestrictedDates(
    @SerializedName("RestrictedDates")
    @Expose
    val restrictedDates: List<Holiday>? = null,
)
