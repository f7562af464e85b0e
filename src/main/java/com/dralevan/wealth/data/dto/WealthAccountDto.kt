/*
 * Holds one wealth account as read from or written to JSON, with each property tied to the JSON
 * key of the same name.
 */
package com.dralevan.wealth.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WealthAccountDto(
  @Json(name = "accountHolders")
  val accountHolders: List<String>?,
  @Json(name = "accountId")
  val accountId: String?,
  @Json(name = "accountNumber")
  val accountNumber: String?,
  @Json(name = "balance")
  val balance: Double?,
  @Json(name = "cashValue")
  val cashValue: Double?,
  @Json(name = "make")
  val make: List<String>?,
  @Json(name = "marketValue")
  val marketValue: Double?,
  @Json(name = "model")
  val model: List<String>?,
  @Json(name = "managementStyle")
  val managementStyle: List<String>?,
  @Json(name = "name")
  val name: String?,
  @Json(name = "netReturn")
  val netReturn: Double?,
  @Json(name = "netYield")
  val netYield: Double?,
  @Json(name = "projectedReturn")
  val projectedReturn: Double?,
  @Json(name = "totalGainLoss")
  val totalGainLoss: Double?
)
