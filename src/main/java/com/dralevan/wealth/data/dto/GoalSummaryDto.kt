/*
 * Groups a plan's id, its list of goals and the life-expectancy data of the principal and the
 * spouse, all nullable.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalSummaryDto(
    @Json(name = "goals") val goals: List<GoalDto>?,
    @Json(name = "planId") val planId: String?,
    @Json(name = "principal") val principal: GoalLifeExpectancyDto?,
    @Json(name = "spouse") val spouse: GoalLifeExpectancyDto?,
)
