/*
 * Reads and writes a two-key JSON object as a HouseholdIdDto, passing allyHouseholdId and
 * orionHouseholdId through one shared nullable Int adapter. fromJson fills locals in a single pass
 * over the object's keys and builds the DTO when the object closes. toJson writes both keys back
 * in a fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HouseholdIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HouseholdIdDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allyHouseholdId",
      "orionHouseholdId")

  /**
   * One adapter serves both keys because both properties are nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "allyHouseholdId")

  public override fun fromJson(reader: JsonReader): HouseholdIdDto {
    var result: Int? = null
    // Despite its name, this local holds the orionHouseholdId value, which is read under option 1.
    var allyHouseholdId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = nullableIntAdapter.fromJson(reader)
        1 -> allyHouseholdId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its field null, and a repeated key keeps the last value
    // read.
    return HouseholdIdDto(
        allyHouseholdId = result,
        orionHouseholdId = allyHouseholdId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HouseholdIdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allyHouseholdId")
    nullableIntAdapter.toJson(writer, value_.allyHouseholdId)
    writer.name("orionHouseholdId")
    nullableIntAdapter.toJson(writer, value_.orionHouseholdId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HouseholdIdDto").append(')')
      }
}
