/*
 * Maps the integer codes of a protobuf enum to singleton objects for use with pbandk: fromValue
 * turns a wire number into the matching object or a fresh UNRECOGNIZED wrapper, fromName looks up
 * by full label and throws if none matches, and the lookup list is built lazily from
 * ClientTypeValuesFactory on first use.
 */
package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

sealed class ClientType(value: Int, name: String? = null) : Message.Enum {
    final override val value: Int
    final override val name: String?

    /** Default value. */
    object UNKNOWN : ClientType(0, "CLIENT_TYPE_UNKNOWN")

    /** Android client e.g. Android sdk client. */
    object ANDROID : ClientType(1, "CLIENT_TYPE_ANDROID")

    /** iOS client e.g. iOS sdk client. */
    object IOS : ClientType(2, "CLIENT_TYPE_IOS")

    /** Web client e.g. Web sdk. */
    object WEB : ClientType(3, "CLIENT_TYPE_WEB")

    /** React Native Android client. */
    object REACTNATIVEANDROID : ClientType(4, "CLIENT_TYPE_REACTNATIVEANDROID")

    /** React Native iOS client. */
    object REACTNATIVEIOS : ClientType(5, "CLIENT_TYPE_REACTNATIVEIOS")

    /**
     * Keeps codes outside 0 to 5 instead of failing; its name is null, so toString prints
     * UNRECOGNIZED.
     */
    class UNRECOGNIZED(value: Int) : ClientType(value)

    init {
        this.value = value
        this.name = name
    }

    /**
     * Equality rests on value alone, so UNRECOGNIZED(1) equals ANDROID.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClientType && other.value == value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "ClientType.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : Message.Enum.Companion<ClientType> {
        val values: List<ClientType> by lazy(ClientTypeValuesFactory)

        override fun fromValue(value: Int): ClientType = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        override fun fromName(name: String): ClientType = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No ClientType with name: $name")
    }
}
