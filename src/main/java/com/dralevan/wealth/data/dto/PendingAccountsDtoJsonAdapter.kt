/*
 * Converts PendingAccountsDto to and from JSON with Moshi, passing the holder list to a
 * List<String> delegate and the account type to a String delegate. fromJson reads the object in
 * one pass into two locals and builds the DTO after endObject. toJson writes both keys in a fixed
 * order and refuses a null value.
 */
package com.dralevan.wealth.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PendingAccountsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PendingAccountsDto>() {
    /**
     * selectName returns 0 for "accountHolders" and 1 for "accountType", matching the branches in
     * fromJson, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountHolders",
            "accountType",
        )

    private val accountHoldersAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "accountHolders",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountType",
        )

    /**
     * Missing keys leave nulls: {"accountType": "joint"} gives accountHolders null and accountType
     * "joint".
     */
    override fun fromJson(reader: JsonReader): PendingAccountsDto {
        var accountHolders: List<String>? = null
        var accountType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountHolders = accountHoldersAdapter.fromJson(reader)
                }
                1 -> {
                    accountType = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested or not, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PendingAccountsDto(
            accountHolders = accountHolders,
            accountType = accountType,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PendingAccountsDto?,
    ) {
        // A null DTO is refused here instead of being written as JSON null, so callers that need
        // null output must go through the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountHolders")
        accountHoldersAdapter.toJson(
            writer,
            value.accountHolders,
        )
        writer.name("accountType")
        stringAdapter.toJson(
            writer,
            value.accountType,
        )
        writer.endObject()
    }

    /**
     * 22 is the length of "GeneratedJsonAdapter(" plus ")", so the 40-character result needs no
     * growth.
     */
    override fun toString(): String =
        buildString(
            22 +
                "PendingAccountsDto".length,
        ) {
            append("GeneratedJsonAdapter(").append("PendingAccountsDto").append(')')
        }
}
