package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A household member of the wealth overview; either name may be missing from the response.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MemberDto(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
)
