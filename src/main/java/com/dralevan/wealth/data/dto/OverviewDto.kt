/*
 * Holds one overview response as a Moshi data class, with each of its seven nullable properties
 * bound to the JSON key of the same name.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OverviewDto(
    @param:Json(name = "advisedSince") val advisedSince: String?,
    @param:Json(name = "assetsUnderCare") val assetsUnderCare: Double?,
    @param:Json(name = "members") val members: List<MemberDto>?,
    @param:Json(name = "netWorth") val netWorth: Double?,
    @param:Json(name = "totalNumberDisconnectedAccounts") val totalNumberDisconnectedAccounts: Int?,
    @param:Json(name = "totalNumberOfAccounts") val totalNumberOfAccounts: Int?,
    @param:Json(name = "wealthAccounts") val wealthAccounts: List<WealthAccountDto>?,
)
