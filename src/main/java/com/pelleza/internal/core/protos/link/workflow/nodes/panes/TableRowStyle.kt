/*
 * Maps a table row style's wire number to one of three named singletons, or wraps any other number
 * in UNRECOGNIZED. Equality and hashing compare only that number, so UNRECOGNIZED(1) equals
 * LEADING_LABEL and shares its hash.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Display style of a table row.
 */
sealed class TableRowStyle(
    override val value: Int,
    override val name: String? = null
) : Message.Enum {
    override fun equals(other: Any?) = other is TableRowStyle && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "TableRowStyle.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN : TableRowStyle(0, "TABLE_ROW_STYLE_UNKNOWN")
    object LEADING_LABEL : TableRowStyle(1, "TABLE_ROW_STYLE_LEADING_LABEL")
    object TRAILING_LABEL : TableRowStyle(2, "TABLE_ROW_STYLE_TRAILING_LABEL")
    class UNRECOGNIZED(value: Int) : TableRowStyle(value)

    companion object : Message.Enum.Companion<TableRowStyle> {
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        /**
         * Lookups by name need the full prefixed form, such as TABLE_ROW_STYLE_TRAILING_LABEL, and
         * throw when none matches, unlike fromValue.
         */
        override fun fromName(name: String) = values.firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("No TableRowStyle with name: $name")
        val values: List<TableRowStyle> by lazy { listOf(UNKNOWN, LEADING_LABEL, TRAILING_LABEL) }
    }
}
