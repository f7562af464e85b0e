/*
 * Converts AssetsLiabilitiesDto to and from JSON by hand with Moshi. The constructor gets three
 * delegate adapters from Moshi. fromJson matches keys against a fixed options table and collects
 * the values into local variables, then builds the DTO. toJson writes all nine keys in a fixed
 * order using the same delegates.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetsLiabilitiesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssetsLiabilitiesDto>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "type", "designation", "nickName", "institutionName",
      "typeGroup", "balance", "lastUpdatedDate", "percentOfTotal")

  /**
   * One nullable String adapter handles every optional string field, not only accountId.
   */
  private val accountIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountId")

  /**
   * Typed as non-null, but fromJson can still return null for a JSON null. The caller checks for
   * that.
   */
  private val typeGroupAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typeGroup")

  /**
   * javaObjectType gives the boxed Double, so a JSON null reads as null. This adapter also handles
   * percentOfTotal.
   */
  private val balanceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

  /**
   * If a key appears twice, the last value wins. Keys not in the options table are skipped, so
   * extra server fields do not cause an error.
   */
  override fun fromJson(reader: JsonReader): AssetsLiabilitiesDto {
    reader.beginObject()
    var accountId: String? = null
    var type: String? = null
    var designation: String? = null
    var nickname: String? = null
    var institutionName: String? = null
    var typeGroup: String? = null
    var balance: Double? = null
    var lastUpdatedDate: String? = null
    var percentOfTotal: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = accountIdAdapter.fromJson(reader)
        1 -> type = accountIdAdapter.fromJson(reader)
        2 -> designation = accountIdAdapter.fromJson(reader)
        3 -> nickname = accountIdAdapter.fromJson(reader)
        4 -> institutionName = accountIdAdapter.fromJson(reader)
        // An explicit null for typeGroup fails here with unexpectedNull. A missing typeGroup key
        // fails later, when the DTO is built.
        5 -> typeGroup = typeGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeGroup", "typeGroup",
            reader)

        6 -> balance = balanceAdapter.fromJson(reader)
        7 -> lastUpdatedDate = accountIdAdapter.fromJson(reader)
        8 -> percentOfTotal = balanceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AssetsLiabilitiesDto(
        accountId = accountId,
        type = type,
        designation = designation,
        nickname = nickname,
        institutionName = institutionName,
        typeGroup = typeGroup ?: throw Util.missingProperty("typeGroup", "typeGroup", reader),
        balance = balance,
        lastUpdatedDate = lastUpdatedDate,
        percentOfTotal = percentOfTotal,
    )
  }

  /**
   * A null value is rejected. Callers that need to write null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AssetsLiabilitiesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value_.accountId)
    writer.name("type")
    accountIdAdapter.toJson(writer, value_.type)
    writer.name("designation")
    accountIdAdapter.toJson(writer, value_.designation)
    writer.name("nickName")
    accountIdAdapter.toJson(writer, value_.nickname)
    writer.name("institutionName")
    accountIdAdapter.toJson(writer, value_.institutionName)
    writer.name("typeGroup")
    typeGroupAdapter.toJson(writer, value_.typeGroup)
    writer.name("balance")
    balanceAdapter.toJson(writer, value_.balance)
    writer.name("lastUpdatedDate")
    accountIdAdapter.toJson(writer, value_.lastUpdatedDate)
    writer.name("percentOfTotal")
    balanceAdapter.toJson(writer, value_.percentOfTotal)
    writer.endObject()
  }

  /**
   * The capacity 42 is the built length: 21 characters for "GeneratedJsonAdapter(", 20 for
   * "AssetsLiabilitiesDto", and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AssetsLiabilitiesDto").append(')')
    }
}
