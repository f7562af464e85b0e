/*
 * Models the back-stack behavior enum as a sealed class: three named cases have fixed numbers, and
 * UNRECOGNIZED wraps any other number. The companion looks up numbers and names in the list from
 * BackStackBehaviorValuesProvider, which it builds lazily.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

public sealed class BackStackBehavior(
    override val value: Int,
    override val name: String? = null
) : Message.Enum {
    public object UNKNOWN : BackStackBehavior(0, "BACK_STACK_BEHAVIOR_UNKNOWN")

    public object PERSISTENT : BackStackBehavior(1, "BACK_STACK_BEHAVIOR_PERSISTENT")

    public object TRANSIENT : BackStackBehavior(2, "BACK_STACK_BEHAVIOR_TRANSIENT")

    public class UNRECOGNIZED(value: Int) : BackStackBehavior(value)

    public companion object : Message.Enum.Companion<BackStackBehavior> {
        public val values: List<BackStackBehavior> by lazy(BackStackBehaviorValuesProvider)

        /**
         * Searches the named cases one by one; for example, fromValue(7) finds no match and
         * returns UNRECOGNIZED(7).
         */
        public override fun fromValue(`value`: Int): BackStackBehavior {
            val safeValue = values.firstOrNull { it.value == value }

            return safeValue ?: UNRECOGNIZED(value)
        }

        /**
         * Needs the full name, such as BACK_STACK_BEHAVIOR_TRANSIENT; there is no fallback, so an
         * unknown name throws.
         */
        public override fun fromName(name: String): BackStackBehavior {
            val safeValue = values.firstOrNull { it.name == name }

            return safeValue ?: throw IllegalArgumentException("No BackStackBehavior with name: $name")
        }
    }

    /**
     * Compares only value, so UNRECOGNIZED(1) equals PERSISTENT.
     */
    public override fun equals(other: Any?): Boolean {
        return other is BackStackBehavior && other.value == value
    }

    public override fun hashCode(): Int = value.hashCode()

    public override fun toString(): String =
        "BackStackBehavior.${name ?: "UNRECOGNIZED"}(value=$value)"
}
