/*
 * Holds one goal record read from JSON; every property is nullable, so a key that is missing or
 * null leaves that property null.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoalDto(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "onTrack") val onTrack: Boolean?,
    @Json(name = "type") val type: String?,
    @Json(name = "year") val year: Int?,
)
