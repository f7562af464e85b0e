/*
 * Converts AuthResponseDto to and from JSON with Moshi. fromJson reads the three keys through an
 * options table into nullable local variables, then builds the DTO. An explicit null or a missing
 * key for any field throws. toJson writes the three keys back in a fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthResponseDto>() {
  /**
   * The list positions 0, 1 and 2 are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in", "token_type")

  /**
   * The token_type field also uses this String adapter.
   */
  private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

  /**
   * Requested as Int::class.java, the primitive int type.
   */
  private val expiresInAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

  /**
   * A JSON null for any key throws unexpectedNull right away, with both the property name and the
   * JSON name. An absent key throws missingProperty after the object ends. A duplicate key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): AuthResponseDto {
    reader.beginObject()
    var accessToken: String? = null
    var expiresIn: Int? = null
    var token_type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token",
            reader)
        1 -> expiresIn = expiresInAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in",
            reader)
        2 -> token_type = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type", "token_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked in turn, so the first missing one, in the order access_token,
    // expires_in, token_type, is the one reported.
    return AuthResponseDto(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        token_type = token_type ?: throw Util.missingProperty("token_type", "token_type", reader),
    )
  }

  /**
   * Throws on a null value instead of writing null, as the AssetsLiabilitiesDto adapter also does.
   */
  override fun toJson(writer: JsonWriter, value_: AuthResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    accessTokenAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    expiresInAdapter.toJson(writer, value_.expiresIn)
    writer.name("token_type")
    accessTokenAdapter.toJson(writer, value_.token_type)
    writer.endObject()
  }

  /**
   * The capacity 37 is 21 characters for "GeneratedJsonAdapter(", 15 for "AuthResponseDto", and 1
   * for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AuthResponseDto").append(')')
    }
}
