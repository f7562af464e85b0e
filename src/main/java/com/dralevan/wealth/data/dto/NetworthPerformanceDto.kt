/*
 * Holds one net-worth point keyed by month and year, with netWorth, assets and liabilities
 * amounts; every field is nullable and has no default.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NetworthPerformanceDto(
    @Json(name = "month") val month: Int?,
    @Json(name = "year") val year: Int?,
    @Json(name = "netWorth") val netWorth: Double?,
    @Json(name = "assets") val assets: Double?,
    @Json(name = "liabilities") val liabilities: Double?
)
