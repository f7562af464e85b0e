/*
 * Converts GoalLifeExpectancyDto to and from a JSON object. The constructor takes one Int adapter
 * and one String adapter from Moshi, and both methods reuse them. fromJson reads keys in any order
 * and skips unknown ones, while toJson writes the three keys in a fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalLifeExpectancyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoalLifeExpectancyDto>() {
    /**
     * The indexes returned by selectName follow this order, so it must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lifeExpectancyEndYear", "lifeExpectancyStartYear", "name")

    /**
     * One adapter serves both year fields because they share the nullable Int type.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lifeExpectancyEndYear")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): GoalLifeExpectancyDto {
        var lifeExpectancyEndYear: Int? = null
        var lifeExpectancyStartYear: Int? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lifeExpectancyEndYear = intAdapter.fromJson(reader)
                1 -> lifeExpectancyStartYear = intAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return GoalLifeExpectancyDto(
            lifeExpectancyEndYear = lifeExpectancyEndYear,
            lifeExpectancyStartYear = lifeExpectancyStartYear,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalLifeExpectancyDto?) {
        // Writing a null value throws rather than emitting JSON null; wrap the adapter with
        // nullSafe() if that output is needed.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lifeExpectancyEndYear")
        intAdapter.toJson(writer, value.lifeExpectancyEndYear)
        writer.name("lifeExpectancyStartYear")
        intAdapter.toJson(writer, value.lifeExpectancyStartYear)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 characters of prefix plus 21 for the type name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GoalLifeExpectancyDto").append(')')
    }
}
