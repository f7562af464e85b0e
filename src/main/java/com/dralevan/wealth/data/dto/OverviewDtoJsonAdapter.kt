/*
 * Converts OverviewDto to and from JSON with Moshi, handing each value to a delegate adapter
 * chosen by its type. fromJson reads the object in one pass, keeps each recognised value in a
 * local variable and builds the DTO only after the object closes. toJson writes every property
 * back under its key in the same fixed order. The double adapter and the int adapter are each
 * shared by two properties.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OverviewDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OverviewDto>() {
    /**
     * A name's position in this list is what selectName returns, so the order must match the when
     * branches in fromJson: "members" is 2 and "wealthAccounts" is 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "advisedSince",
            "assetsUnderCare",
            "members",
            "netWorth",
            "totalNumberDisconnectedAccounts",
            "totalNumberOfAccounts",
            "wealthAccounts",
        )

    private val advisedSinceAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "advisedSince",
        )

    /**
     * The boxed Double lets the delegate return null, and this one instance reads and writes both
     * assetsUnderCare and netWorth.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "assetsUnderCare",
        )

    /**
     * The parameterized List<MemberDto> type makes Moshi resolve the element adapter for
     * MemberDto.
     */
    private val membersAdapter: JsonAdapter<List<MemberDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MemberDto::class.java),
            emptySet(),
            "members",
        )

    /**
     * Shared by both account-count properties, and the boxed Int keeps null representable.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "totalNumberDisconnectedAccounts",
        )

    private val wealthAccountsAdapter: JsonAdapter<List<WealthAccountDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WealthAccountDto::class.java),
            emptySet(),
            "wealthAccounts",
        )

    /**
     * A key missing from the input leaves its property null, and a repeated key keeps its last
     * value. For {"netWorth": 5.0, "x": 1}, netWorth becomes 5.0 through branch 3, "x" gets -1 and
     * is skipped, and the other six properties stay null.
     */
    override fun fromJson(reader: JsonReader): OverviewDto {
        var advisedSince: String? = null
        var assetsUnderCare: Double? = null
        var members: List<MemberDto>? = null
        var netWorth: Double? = null
        var totalNumberDisconnectedAccounts: Int? = null
        var totalNumberOfAccounts: Int? = null
        var wealthAccounts: List<WealthAccountDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    advisedSince = advisedSinceAdapter.fromJson(reader)
                }
                1 -> {
                    assetsUnderCare = doubleAdapter.fromJson(reader)
                }
                2 -> {
                    members = membersAdapter.fromJson(reader)
                }
                3 -> {
                    netWorth = doubleAdapter.fromJson(reader)
                }
                4 -> {
                    totalNumberDisconnectedAccounts = integerAdapter.fromJson(reader)
                }
                5 -> {
                    totalNumberOfAccounts = integerAdapter.fromJson(reader)
                }
                6 -> {
                    wealthAccounts = wealthAccountsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed so that the reader lands on the next name, even when
                    // the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverviewDto(
            advisedSince = advisedSince,
            assetsUnderCare = assetsUnderCare,
            members = members,
            netWorth = netWorth,
            totalNumberDisconnectedAccounts = totalNumberDisconnectedAccounts,
            totalNumberOfAccounts = totalNumberOfAccounts,
            wealthAccounts = wealthAccounts,
        )
    }

    /**
     * All seven names are written in a fixed order, and the writer's serializeNulls setting
     * decides whether a null property comes out as null or is dropped.
     */
    override fun toJson(
        writer: JsonWriter,
        value: OverviewDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advisedSince")
        advisedSinceAdapter.toJson(
            writer,
            value.advisedSince,
        )
        writer.name("assetsUnderCare")
        doubleAdapter.toJson(
            writer,
            value.assetsUnderCare,
        )
        writer.name("members")
        membersAdapter.toJson(
            writer,
            value.members,
        )
        writer.name("netWorth")
        doubleAdapter.toJson(
            writer,
            value.netWorth,
        )
        writer.name("totalNumberDisconnectedAccounts")
        integerAdapter.toJson(
            writer,
            value.totalNumberDisconnectedAccounts,
        )
        writer.name("totalNumberOfAccounts")
        integerAdapter.toJson(
            writer,
            value.totalNumberOfAccounts,
        )
        writer.name("wealthAccounts")
        wealthAccountsAdapter.toJson(
            writer,
            value.wealthAccounts,
        )
        writer.endObject()
    }

    /**
     * The 22 covers "GeneratedJsonAdapter(" (21 chars) plus ")", so the 33 chars of
     * "GeneratedJsonAdapter(OverviewDto)" fit exactly.
     */
    override fun toString(): String =
        buildString(
            22 +
                "OverviewDto".length,
        ) {
            append("GeneratedJsonAdapter(").append("OverviewDto").append(')')
        }
}
