/*
 * Represents grid selection behavior as a pbandk enum: two named constants, an UNRECOGNIZED case
 * that keeps any other integer, and companion lookups by value or by name.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

/**
 * Defines the behavior of how a user selects items in the grid.
 */
  public sealed class GridSelectionBehavior(override val value: Int, override val name: String? = null) : Message.Enum {
    /**
     * Equality and hashing use only the integer, so UNRECOGNIZED(1) equals SINGLE_SELECT.
     */
    public override fun equals(other: Any?): Boolean = other is GridSelectionBehavior && other.value == value
    public override fun hashCode(): Int = value.hashCode()
    public override fun toString(): String = "GridSelectionBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"

    public object UNKNOWN : GridSelectionBehavior(0, "GRID_SELECTION_BEHAVIOR_UNKNOWN")

    public object SINGLE_SELECT : GridSelectionBehavior(1, "GRID_SELECTION_BEHAVIOR_SINGLE_SELECT")

    public class UNRECOGNIZED(value: Int) : GridSelectionBehavior(value)

    public companion object : Message.Enum.Companion<GridSelectionBehavior> {
      public val values: List<GridSelectionBehavior> by lazy { listOf(UNKNOWN, SINGLE_SELECT) }

      /**
       * Unknown numbers do not fail: fromValue(7) yields UNRECOGNIZED(7), printed as
       * GridSelectionBehavior.UNRECOGNIZED(value=7).
       */
      public override fun fromValue(value: Int): GridSelectionBehavior = values.find { it.value == value } ?: UNRECOGNIZED(value)

      /**
       * Only the full prefixed name, such as GRID_SELECTION_BEHAVIOR_SINGLE_SELECT, matches; any
       * other name throws IllegalArgumentException.
       */
      public override fun fromName(name: String): GridSelectionBehavior = values.find { it.name == name } ?: throw IllegalArgumentException("No GridSelectionBehavior with name: $name")
    }
  }
