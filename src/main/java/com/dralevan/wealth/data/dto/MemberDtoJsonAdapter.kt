/*
 * Converts a JSON object with firstName and lastName into a MemberDto and back, using one nullable
 * String adapter for both keys. Keys are matched by their index in options, so the option order
 * must match the when branches; unknown keys are skipped.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MemberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MemberDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  public override fun fromJson(reader: JsonReader): MemberDto {
    var result: String? = null
    // Despite its name, this local carries the lastName value, which is read under option 1.
    var firstName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = nullableStringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys give null fields, and a repeated key overwrites the earlier value.
    return MemberDto(
        firstName = result,
        lastName = firstName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MemberDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }

  /**
   * The capacity 31 is the exact length of GeneratedJsonAdapter(MemberDto): 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MemberDto").append(')')
      }
}
