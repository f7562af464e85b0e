/*
 * Models the text input type enum as pbandk sealed objects keyed by integer value. The companion
 * resolves integers and names against a lazily built list from ValuesProvider. Integers it does
 * not know are wrapped in UNRECOGNIZED rather than rejected.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes

import pbandk.Message

sealed class TextInputType(override val value: Int, override val name: String?) : Message.Enum {
  /**
   * Equality and hashing use only value, so UNRECOGNIZED(4) equals MICRODEPOSIT.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean = other is TextInputType && other.value == value
  override fun hashCode(): kotlin.Int = value.hashCode()
  override fun toString(): kotlin.String = "TextInputType.${name ?: "UNRECOGNIZED"}(value=$value)"

  object UNKNOWN : TextInputType(0, "TEXT_INPUT_TYPE_UNKNOWN")

  object TEXT : TextInputType(1, "TEXT_INPUT_TYPE_TEXT")

  object NUMERIC : TextInputType(2, "TEXT_INPUT_TYPE_NUMERIC")

  object CURRENCY : TextInputType(3, "TEXT_INPUT_TYPE_CURRENCY")

  object MICRODEPOSIT : TextInputType(4, "TEXT_INPUT_TYPE_MICRODEPOSIT")

  object EMAIL : TextInputType(5, "TEXT_INPUT_TYPE_EMAIL")

  object DATE : TextInputType(6, "TEXT_INPUT_TYPE_DATE")

  class UNRECOGNIZED(value: Int) : TextInputType(value, null)

  companion object : Message.Enum.Companion<TextInputType> {
    val values: kotlin.collections.List<TextInputType> by lazy(ValuesProvider)
    /**
     * Scans the known list in order, so 9 yields a new UNRECOGNIZED(9).
     */
    override fun fromValue(value: Int): TextInputType = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
    /**
     * Unlike fromValue, an unknown name throws, and UNRECOGNIZED never matches because its name is
     * null.
     */
    override fun fromName(name: kotlin.String): TextInputType = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No TextInputType with name: $name")
  }
}
