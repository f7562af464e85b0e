/*
 * Converts GoalSummaryDto to and from a JSON object by handing each nested part to another
 * adapter. The constructor asks Moshi for a list adapter for the goals array, a String adapter for
 * planId, and one GoalLifeExpectancyDto adapter shared by principal and spouse. fromJson accepts
 * keys in any order and skips unknown ones, and toJson writes the four keys in a fixed order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoalSummaryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoalSummaryDto>() {
    /**
     * These positions are the indexes that selectName returns and must line up with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("goals", "planId", "principal", "spouse")

    /**
     * Types.newParameterizedType builds the List<GoalDto> type at runtime, because a class literal
     * cannot carry the element type; Moshi then decodes each array element as a GoalDto.
     */
    private val goalListAdapter: JsonAdapter<List<GoalDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GoalDto::class.java),
            emptySet(),
            "goals",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "planId")

    /**
     * Used for both principal and spouse, since both have the same type.
     */
    private val lifeExpectancyAdapter: JsonAdapter<GoalLifeExpectancyDto?> =
        moshi.adapter(GoalLifeExpectancyDto::class.java, emptySet(), "principal")

    override fun fromJson(reader: JsonReader): GoalSummaryDto {
        var goals: List<GoalDto>? = null
        var planId: String? = null
        var principal: GoalLifeExpectancyDto? = null
        var spouse: GoalLifeExpectancyDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the goals key never appears, goals stays null rather than becoming an empty
                // list.
                0 -> goals = goalListAdapter.fromJson(reader)
                1 -> planId = stringAdapter.fromJson(reader)
                2 -> principal = lifeExpectancyAdapter.fromJson(reader)
                3 -> spouse = lifeExpectancyAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return GoalSummaryDto(
            goals = goals,
            planId = planId,
            principal = principal,
            spouse = spouse,
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalSummaryDto?) {
        // A null value throws, so nullable output needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goals")
        goalListAdapter.toJson(writer, value.goals)
        writer.name("planId")
        stringAdapter.toJson(writer, value.planId)
        writer.name("principal")
        lifeExpectancyAdapter.toJson(writer, value.principal)
        writer.name("spouse")
        lifeExpectancyAdapter.toJson(writer, value.spouse)
        writer.endObject()
    }

    /**
     * Capacity 36 is the result's exact length: 21 characters of prefix, 14 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GoalSummaryDto").append(')')
    }
}
