/*
 * Reads and writes NetworthAssetsDto, whose three list properties share one
 * List<AssetsLiabilitiesDto> adapter. fromJson records in a bit mask which keys appeared. If all
 * three appeared, it calls the primary constructor. Otherwise it builds the object through the
 * default-arguments constructor, so Kotlin supplies defaults for the missing properties. That
 * constructor is found by reflection once and cached in constructorRef.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NetworthAssetsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NetworthAssetsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("savingsAndInvestments",
      "retirementAccounts", "unknown")

  private val nullableListOfNullableAssetsLiabilitiesDtoAdapter: JsonAdapter<List<AssetsLiabilitiesDto>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AssetsLiabilitiesDto::class.java), emptySet(), "savingsAndInvestments")

  /**
   * Volatile, so a constructor cached by one thread is seen by other threads; threads racing on
   * the first lookup may each resolve it, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<NetworthAssetsDto>? = null

  public override fun fromJson(reader: JsonReader): NetworthAssetsDto {
    // Bit n is cleared once property n has been read; all three read gives -8.
    var mask0 = -1
    var result1: List<AssetsLiabilitiesDto>? = null
    var result2: List<AssetsLiabilitiesDto>? = null
    var result3: List<AssetsLiabilitiesDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result1 = nullableListOfNullableAssetsLiabilitiesDtoAdapter.fromJson(reader)
          // 1.inv() has every bit set except bit 0, so the and clears only that bit.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result2 = nullableListOfNullableAssetsLiabilitiesDtoAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          result3 = nullableListOfNullableAssetsLiabilitiesDtoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only retirementAccounts is present, the mask is -1 and ~2 = -3, which fails this
    // check and takes the reflective path.
    if (mask0 == -8) {
      return NetworthAssetsDto(
          savingsAndInvestments = result1,
          retirementAccounts = result2,
          unknown = result3
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<NetworthAssetsDto> = this.constructorRef
        ?: NetworthAssetsDto::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The set bits in the mask tell the constructor which arguments to replace with defaults; with
    // -3, savingsAndInvestments and unknown become null. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(result1, result2, result3, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: NetworthAssetsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savingsAndInvestments")
    nullableListOfNullableAssetsLiabilitiesDtoAdapter.toJson(writer, value_.savingsAndInvestments)
    writer.name("retirementAccounts")
    nullableListOfNullableAssetsLiabilitiesDtoAdapter.toJson(writer, value_.retirementAccounts)
    writer.name("unknown")
    nullableListOfNullableAssetsLiabilitiesDtoAdapter.toJson(writer, value_.unknown)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NetworthAssetsDto").append(')')
      }
}
