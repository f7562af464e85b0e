/*
 * Maps a selection-list behavior's wire number to one of four named singletons, or wraps any other
 * number in UNRECOGNIZED so it is kept instead of lost. Equality and hashing use only the number,
 * and the companion resolves numbers and names by scanning the lazily built list of named values.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Indicates how a selection list behaves for user-initiated selection events.
 */
sealed class SelectionListBehavior(
    override val value: Int,
    override val name: String? = null
) : Message.Enum {
    override fun equals(other: Any?) = other is SelectionListBehavior && other.value == value
    override fun hashCode() = value.hashCode()
    /**
     * Unrecognized instances have no name, so they print as UNRECOGNIZED with their number.
     */
    override fun toString() = "SelectionListBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"

    object UNKNOWN : SelectionListBehavior(0, "SELECTION_LIST_BEHAVIOR_UNKNOWN")
    object SINGLE_SELECT : SelectionListBehavior(1, "SELECTION_LIST_BEHAVIOR_SINGLE_SELECT")
    object SINGLE_SELECT_IMMEDIATE : SelectionListBehavior(2, "SELECTION_LIST_BEHAVIOR_SINGLE_SELECT_IMMEDIATE")
    object MULTI_SELECT : SelectionListBehavior(3, "SELECTION_LIST_BEHAVIOR_MULTI_SELECT")
    class UNRECOGNIZED(value: Int) : SelectionListBehavior(value)

    companion object : Message.Enum.Companion<SelectionListBehavior> {
        /**
         * An unmatched number such as 7 yields a new UNRECOGNIZED(7) rather than failing.
         */
        override fun fromValue(value: Int) = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
        override fun fromName(name: String) = values.firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("No SelectionListBehavior with name: $name")
        val values: List<SelectionListBehavior> by lazy { listOf(UNKNOWN, SINGLE_SELECT, SINGLE_SELECT_IMMEDIATE, MULTI_SELECT) }
    }
}
