/*
 * Maps one asset or liability account entry from JSON to Kotlin. The property nickname is read
 * from the key "nickName".
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * typeGroup is the only non-null property, so it must be present. Every other field may be missing
 * or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AssetsLiabilitiesDto(
    @Json(name = "accountId") val accountId: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "designation") val designation: String?,
    @Json(name = "nickName") val nickname: String?,
    @Json(name = "institutionName") val institutionName: String?,
    @Json(name = "typeGroup") val typeGroup: String,
    @Json(name = "balance") val balance: Double?,
    @Json(name = "lastUpdatedDate") val lastUpdatedDate: String?,
    @Json(name = "percentOfTotal") val percentOfTotal: Double?
)
