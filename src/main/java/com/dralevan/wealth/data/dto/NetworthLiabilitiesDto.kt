/*
 * Holds a net-worth liabilities breakdown: seven optional lists of AssetsLiabilitiesDto, one per
 * JSON key, each null when its key is absent.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NetworthLiabilitiesDto(
    @Json(name = "autoLoan") val autoLoan: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "mortgage") val mortgage: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "lineOfCredit") val lineOfCredit: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "installment") val installment: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "studentLoan") val studentLoan: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "creditCard") val creditCard: List<AssetsLiabilitiesDto>? = null,
    @Json(name = "unknown") val unknown: List<AssetsLiabilitiesDto>? = null
)
