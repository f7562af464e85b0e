/*
 * Holds one proposal as five nullable strings, each named after its JSON key, so the date and the
 * version stay unparsed text here.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProposalDto(
    @param:Json(name = "createdDate") val createdDate: String?,
    @param:Json(name = "proposalId") val proposalId: String?,
    @param:Json(name = "name") val name: String?,
    @param:Json(name = "orionPlanningHouseholdId") val orionPlanningHouseholdId: String?,
    @param:Json(name = "version") val version: String?,
)
