/*
 * Parses and writes NetWorthDetailsDto JSON, handing each value to an adapter fetched from Moshi
 * once, at construction. fromJson walks the object's keys in any order and stores each value in a
 * local chosen by its index in options. It then passes all six locals to the constructor, so keys
 * never seen stay null. toJson emits the six keys in options order, and nested objects are written
 * by their own adapters.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NetWorthDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NetWorthDetailsDto>() {
  /**
   * These indexes must line up with the when branches in fromJson: 0 is lastUpdatedDate and 5 is
   * liabilities.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastUpdatedDate", "netWorth",
      "totalAssets", "totalLiabilities", "assets", "liabilities")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastUpdatedDate")

  /**
   * Shared by netWorth, totalAssets and totalLiabilities, since all three are nullable Double.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "netWorth")

  /**
   * Nested objects go to Moshi's adapters for those types, so their own missing or unknown keys
   * are handled there.
   */
  private val nullableNetworthAssetsDtoAdapter: JsonAdapter<NetworthAssetsDto?> =
      moshi.adapter(NetworthAssetsDto::class.java, emptySet(), "assets")

  private val nullableNetworthLiabilitiesDtoAdapter: JsonAdapter<NetworthLiabilitiesDto?> =
      moshi.adapter(NetworthLiabilitiesDto::class.java, emptySet(), "liabilities")

  public override fun fromJson(reader: JsonReader): NetWorthDetailsDto {
    var result1: String? = null
    var result2: Double? = null
    var result3: Double? = null
    var result4: Double? = null
    var result5: NetworthAssetsDto? = null
    var result6: NetworthLiabilitiesDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; for example, {"netWorth": 5.0, "extra":
      // 1} stores 5.0 in result2 and skips extra.
      when (reader.selectName(options)) {
        0 -> result1 = nullableStringAdapter.fromJson(reader)
        1 -> result2 = nullableDoubleAdapter.fromJson(reader)
        2 -> result3 = nullableDoubleAdapter.fromJson(reader)
        3 -> result4 = nullableDoubleAdapter.fromJson(reader)
        4 -> result5 = nullableNetworthAssetsDtoAdapter.fromJson(reader)
        5 -> result6 = nullableNetworthLiabilitiesDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No default-arguments path is needed, because every parameter is supplied even when it is
    // null.
    return NetWorthDetailsDto(
        lastUpdatedDate = result1,
        netWorth = result2,
        totalAssets = result3,
        totalLiabilities = result4,
        assets = result5,
        liabilities = result6
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NetWorthDetailsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastUpdatedDate")
    nullableStringAdapter.toJson(writer, value_.lastUpdatedDate)
    writer.name("netWorth")
    nullableDoubleAdapter.toJson(writer, value_.netWorth)
    writer.name("totalAssets")
    nullableDoubleAdapter.toJson(writer, value_.totalAssets)
    writer.name("totalLiabilities")
    nullableDoubleAdapter.toJson(writer, value_.totalLiabilities)
    writer.name("assets")
    nullableNetworthAssetsDtoAdapter.toJson(writer, value_.assets)
    writer.name("liabilities")
    nullableNetworthLiabilitiesDtoAdapter.toJson(writer, value_.liabilities)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NetWorthDetailsDto").append(')')
      }
}
