package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

/**
 * Workflow message SDKResult and its nested messages; the default of each is built by its no-argument
 * constructor, and its companion is what the descriptor names.
 */
public class SDKResult : Message {
    /**
     * How the result ended; a number not in values is kept as UNRECOGNIZED.
     */
    public sealed class Callback(override val value: Int, override val name: String? = null) : Message.Enum {
        public object UNKNOWN : Callback(0, "CALLBACK_UNKNOWN")
        public object SUCCESS : Callback(1, "CALLBACK_SUCCESS")
        public object ERROR : Callback(2, "CALLBACK_ERROR")
        public class UNRECOGNIZED(value: Int) : Callback(value)

        override fun equals(other: Any?): Boolean = other is Callback && other.value == value
        override fun hashCode(): Int = value.hashCode()
        override fun toString(): String = "SDKResult.Callback.${name ?: "UNRECOGNIZED"}(value=$value)"

        public companion object : Message.Enum.Companion<Callback> {
            public val values: List<Callback> by lazy(SDKResultCallbackValuesFactory)
            override fun fromValue(value: Int): Callback = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)
            override fun fromName(name: String): Callback = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No SDKResult.Callback with name: $name")
        }
    }
    public class Error : Message {
        public companion object : Message.Companion<Error>
    }
    public class Metadata : Message {
        public class Account : Message {
            public companion object : Message.Companion<Account>
        }
        public class Institution : Message {
            public companion object : Message.Companion<Institution>
        }
        public companion object : Message.Companion<Metadata>
    }
    public companion object : Message.Companion<SDKResult>
}
