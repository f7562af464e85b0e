/*
 * Carries a pending account's nullable holder list and account type, each bound to the JSON key of
 * the same name.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PendingAccountsDto(
    @param:Json(name = "accountHolders") val accountHolders: List<String>?,
    @param:Json(name = "accountType") val accountType: String?,
)
