/*
 * Converts GoalDto to and from a JSON object field by field. The constructor asks Moshi once for
 * one adapter per value type, and fromJson and toJson reuse them; id, name and type share the
 * string adapter. Reading accepts the keys in any order, while writing always emits all six keys
 * in one fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoalDto>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson; reordering one without the other puts values into
     * the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "id", "name", "onTrack", "type", "year")

    /**
     * Boxed Java types are requested so the adapters match the nullable Kotlin property types.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onTrack")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

    override fun fromJson(reader: JsonReader): GoalDto {
        var amount: Double? = null
        var id: String? = null
        var name: String? = null
        var onTrack: Boolean? = null
        var type: String? = null
        var year: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice overwrites the earlier value, and a key that never
                // appears leaves its variable null.
                0 -> amount = doubleAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> onTrack = booleanAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                5 -> year = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return GoalDto(
            amount = amount,
            id = id,
            name = name,
            onTrack = onTrack,
            type = type,
            year = year,
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalDto?) {
        // A null value throws instead of being written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onTrack")
        booleanAdapter.toJson(writer, value.onTrack)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of the result: 21 characters for the prefix, 7 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("GoalDto").append(')')
    }
}
