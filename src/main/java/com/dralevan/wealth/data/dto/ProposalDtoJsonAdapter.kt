/*
 * Converts ProposalDto to and from JSON with Moshi, and because all five properties are strings,
 * they all go through one shared String delegate. fromJson walks the object once, storing each
 * recognised key in its local by options index and skipping the rest, then builds the DTO. toJson
 * writes the five keys back in the same order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProposalDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProposalDto>() {
    /**
     * The order sets the selectName indices 0 to 4 used in fromJson, with "version" at 4, so
     * inserting a key earlier would shift every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "createdDate",
            "proposalId",
            "name",
            "orionPlanningHouseholdId",
            "version",
        )

    /**
     * This one delegate serves every property, and it is fetched from Moshi once at construction,
     * not on each parse.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdDate",
        )

    /**
     * A property is filled only if its key was read: {"name": "A", "version": "2"} yields name
     * "A", version "2" and three nulls.
     */
    override fun fromJson(reader: JsonReader): ProposalDto {
        var createdDate: String? = null
        var proposalId: String? = null
        var name: String? = null
        var orionPlanningHouseholdId: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdDate = stringAdapter.fromJson(reader)
                }
                1 -> {
                    proposalId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                }
                3 -> {
                    orionPlanningHouseholdId = stringAdapter.fromJson(reader)
                }
                4 -> {
                    version = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipValue, the unknown value would be left unread in front of the
                    // next selectName call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProposalDto(
            createdDate = createdDate,
            proposalId = proposalId,
            name = name,
            orionPlanningHouseholdId = orionPlanningHouseholdId,
            version = version,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProposalDto?,
    ) {
        // A null DTO stops here before beginObject, so nothing reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdDate")
        stringAdapter.toJson(
            writer,
            value.createdDate,
        )
        writer.name("proposalId")
        stringAdapter.toJson(
            writer,
            value.proposalId,
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value.name,
        )
        writer.name("orionPlanningHouseholdId")
        stringAdapter.toJson(
            writer,
            value.orionPlanningHouseholdId,
        )
        writer.name("version")
        stringAdapter.toJson(
            writer,
            value.version,
        )
        writer.endObject()
    }

    /**
     * The capacity of 22 plus 11 matches the 33 characters of "GeneratedJsonAdapter(ProposalDto)".
     */
    override fun toString(): String =
        buildString(
            22 +
                "ProposalDto".length,
        ) {
            append("GeneratedJsonAdapter(").append("ProposalDto").append(')')
        }
}
