/*
 * Holds a household's two integer identifiers read from JSON; either one may be null.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HouseholdIdDto(
    @Json(name = "allyHouseholdId") val allyHouseholdId: Int?,
    @Json(name = "orionHouseholdId") val orionHouseholdId: Int?,
)
