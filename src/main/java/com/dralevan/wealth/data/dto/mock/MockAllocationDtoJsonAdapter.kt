/*
 * Converts MockAllocationDto to and from a JSON object whose single key "0" carries the risk
 * approach, handing the value itself to Moshi's adapter for RiskApproach. Reading matches each
 * name against a prebuilt options table, keeps the last "0" value seen and skips any other name
 * along with its value. Writing emits exactly that one key.
 */
package com.dralevan.wealth.data.dto.mock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.wealth.model.RiskApproach

class MockAllocationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MockAllocationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("0")

    private val riskApproachAdapter: JsonAdapter<RiskApproach> =
        moshi.adapter<RiskApproach>(RiskApproach::class.java, emptySet(), "riskApproach")

    override fun fromJson(reader: JsonReader): MockAllocationDto {
        var riskApproach: RiskApproach? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "0" fails here instead of leaving the field unset, and a
                    // repeated "0" key overwrites the earlier value.
                    riskApproach = riskApproachAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "riskApproach",
                        "0",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "0" key, such as {}, fails here with a missing-property error after
        // the whole object has been consumed.
        return MockAllocationDto(
            riskApproach = riskApproach ?: throw Util.missingProperty("riskApproach", "0", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MockAllocationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("0")
        riskApproachAdapter.toJson(writer, value.riskApproach)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MockAllocationDto").append(')')
    }
}
