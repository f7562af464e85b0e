/*
 * Holds a person's life-expectancy start and end years and a name read from JSON; any of the three
 * may be null.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalLifeExpectancyDto(
    @Json(name = "lifeExpectancyEndYear") val lifeExpectancyEndYear: Int?,
    @Json(name = "lifeExpectancyStartYear") val lifeExpectancyStartYear: Int?,
    @Json(name = "name") val name: String?,
)
