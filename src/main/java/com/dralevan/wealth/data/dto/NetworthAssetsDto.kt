/*
 * Groups assets into three categories, each a nullable list of AssetsLiabilitiesDto.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a JSON object may omit any key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NetworthAssetsDto(
    @Json(name = "savingsAndInvestments")
    val savingsAndInvestments: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "retirementAccounts")
    val retirementAccounts: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "unknown")
    val unknown: List<AssetsLiabilitiesDto>? = null
)
