/*
 * Converts NetworthPerformanceDto to and from JSON with Moshi. fromJson reads the object key by
 * key. It routes month and year through a nullable Int adapter and the three amounts through a
 * nullable Double adapter, then calls the constructor directly. Because every parameter is
 * nullable and has no default, a missing key just leaves its local at null. No mask or reflective
 * constructor is needed. toJson refuses null and writes all five keys in options order.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworthPerformanceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworthPerformanceDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("month", "year", "netWorth", "assets", "liabilities")

    /**
     * javaObjectType gets the boxed Integer adapter, which matches the nullable type; year shares
     * it, although "month" is the field name given for errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "month"
        )

    /**
     * Shared by netWorth, assets and liabilities; the boxed Double type keeps the adapter
     * nullable.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "netWorth"
        )

    override fun fromJson(reader: JsonReader): NetworthPerformanceDto? {
        var month: Int? = null
        var year: Int? = null
        var netWorth: Double? = null
        var assets: Double? = null
        var liabilities: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key appearing twice keeps its last value, and a key never seen stays null.
                0 -> month = nullableIntAdapter.fromJson(reader)
                1 -> year = nullableIntAdapter.fromJson(reader)
                2 -> netWorth = nullableDoubleAdapter.fromJson(reader)
                3 -> assets = nullableDoubleAdapter.fromJson(reader)
                4 -> liabilities = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworthPerformanceDto(
            month = month, year = year, netWorth = netWorth,
            assets = assets, liabilities = liabilities
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NetworthPerformanceDto?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, so output round-trips through fromJson.
        writer.name("month")
        nullableIntAdapter.toJson(writer, value.month)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value.year)
        writer.name("netWorth")
        nullableDoubleAdapter.toJson(writer, value.netWorth)
        writer.name("assets")
        nullableDoubleAdapter.toJson(writer, value.assets)
        writer.name("liabilities")
        nullableDoubleAdapter.toJson(writer, value.liabilities)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworthPerformanceDto)"
}
