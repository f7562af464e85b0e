/*
 * Gson model for a list of locations. The LOCATIONS_LIST key fills locationList, which defaults to
 * null; totalCount has no default.
 */
package com.dralevan.feature.zalrotec.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LocationResponse(
        @Expose
        @SerializedName("LOCATIONS_LIST")
        val locationList: List<LocationDetailsResponse>? = null,
        @Expose
        val totalCount: Int?
)
