/*
 * Holds a net worth payload: a date string, three totals, and nested asset and liability groups,
 * all nullable.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so its adapter passes all six values straight to the constructor.
 */
@JsonClass(generateAdapter = true)
@Keep
 data class NetWorthDetailsDto(
    @Json(name = "lastUpdatedDate")
    val lastUpdatedDate: String?,
    @Json(name = "netWorth")
    val netWorth: Double?,
    @Json(name = "totalAssets")
    val totalAssets: Double?,
    @Json(name = "totalLiabilities")
    val totalLiabilities: Double?,
    @Json(name = "assets")
    val assets: NetworthAssetsDto?,
    @Json(name = "liabilities")
    val liabilities: NetworthLiabilitiesDto?
)
