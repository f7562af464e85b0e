/*
 * Converts NetworthLiabilitiesDto to and from JSON with Moshi. fromJson walks the object once and
 * matches each key against options by position. It reads each recognised value through the one
 * shared list adapter and clears that key's bit in a mask. When all seven keys were seen, the
 * data-class constructor is called directly. Otherwise the default-arguments constructor, found by
 * reflection and cached, receives the mask so that absent fields take their defaults. toJson
 * writes the seven keys back in the same fixed order, and the options order must match the when
 * branches and the bit positions.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworthLiabilitiesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworthLiabilitiesDto>() {
    /**
     * selectName returns indices in this order, autoLoan as 0 through unknown as 6, so reordering
     * these strings remaps every branch below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "autoLoan", "mortgage", "lineOfCredit", "installment",
            "studentLoan", "creditCard", "unknown"
        )

    /**
     * All seven fields share the element type AssetsLiabilitiesDto, so one adapter serves them
     * all; "autoLoan" is only the field name Moshi uses in its error messages.
     */
    private val listAdapter: JsonAdapter<List<AssetsLiabilitiesDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AssetsLiabilitiesDto::class.java
            ),
            emptySet(),
            "autoLoan"
        )

    @Volatile
    private var cachedConstructor: Constructor<NetworthLiabilitiesDto>? = null

    override fun fromJson(reader: JsonReader): NetworthLiabilitiesDto? {
        var autoLoan: List<AssetsLiabilitiesDto>? = null
        var mortgage: List<AssetsLiabilitiesDto>? = null
        var lineOfCredit: List<AssetsLiabilitiesDto>? = null
        var installment: List<AssetsLiabilitiesDto>? = null
        var studentLoan: List<AssetsLiabilitiesDto>? = null
        var creditCard: List<AssetsLiabilitiesDto>? = null
        var unknown: List<AssetsLiabilitiesDto>? = null
        // -1 has every bit set; bits 0 to 6 stand for the seven fields, and each bit is cleared
        // once its key is read, whatever the value, even null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are consumed with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier list, and its bit simply stays clear.
                    autoLoan = listAdapter.fromJson(reader); mask = mask and 0x0000001.inv()
                }

                1 -> {
                    mortgage = listAdapter.fromJson(reader); mask = mask and 0x0000002.inv()
                }

                2 -> {
                    lineOfCredit = listAdapter.fromJson(reader); mask = mask and 0x0000004.inv()
                }

                3 -> {
                    installment = listAdapter.fromJson(reader); mask = mask and 0x0000008.inv()
                }

                4 -> {
                    studentLoan = listAdapter.fromJson(reader); mask = mask and 0x0000010.inv()
                }

                5 -> {
                    creditCard = listAdapter.fromJson(reader); mask = mask and 0x0000020.inv()
                }

                6 -> {
                    unknown = listAdapter.fromJson(reader); mask = mask and 0x0000040.inv()
                }
            }
        }
        reader.endObject()
        // All seven fields were present in the JSON
        if (mask == 0xffffff80.toInt()) {
            // 0xffffff80 is -1 with its low seven bits cleared, so only a fully populated object
            // reaches this branch and skips the reflection path below.
            return NetworthLiabilitiesDto(
                autoLoan = autoLoan, mortgage = mortgage,
                lineOfCredit = lineOfCredit, installment = installment,
                studentLoan = studentLoan, creditCard = creditCard, unknown = unknown
            )
        }
        // Missing fields fall back to their defaults through the synthetic default-args constructor
        val ctor =
            cachedConstructor
                ?: NetworthLiabilitiesDto::class.java
                    .getDeclaredConstructor(
                        List::class.java, List::class.java, List::class.java,
                        List::class.java, List::class.java, List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { cachedConstructor = it }
        // Example: with only mortgage and creditCard present, the mask is -1 with 0x2 and 0x20
        // cleared, which is 0xffffffdd. Kotlin's default-arguments constructor reads each set bit
        // as "use the default", so the other five fields become null. The trailing null fills the
        // marker parameter.
        return ctor.newInstance(
            autoLoan, mortgage, lineOfCredit, installment,
            studentLoan, creditCard, unknown, mask, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NetworthLiabilitiesDto?
    ) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the same order as options, through the shared list adapter,
        // even when its list is null.
        writer.beginObject()
        writer.name("autoLoan")
        listAdapter.toJson(writer, value.autoLoan)
        writer.name("mortgage")
        listAdapter.toJson(writer, value.mortgage)
        writer.name("lineOfCredit")
        listAdapter.toJson(writer, value.lineOfCredit)
        writer.name("installment")
        listAdapter.toJson(writer, value.installment)
        writer.name("studentLoan")
        listAdapter.toJson(writer, value.studentLoan)
        writer.name("creditCard")
        listAdapter.toJson(writer, value.creditCard)
        writer.name("unknown")
        listAdapter.toJson(writer, value.unknown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworthLiabilitiesDto)"
}
