/*
 * Holds one risk approach, read from and written to JSON under the key "0".
 */
package com.dralevan.wealth.data.dto.mock

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.wealth.model.RiskApproach

@JsonClass(generateAdapter = true)
data class MockAllocationDto(
    @Json(name = "0") val riskApproach: RiskApproach
)
