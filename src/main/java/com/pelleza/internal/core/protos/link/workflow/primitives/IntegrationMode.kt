package com.pelleza.internal.core.protos.link.workflow.primitives

import pbandk.Message

/**
 * Sealed class instead of a Kotlin enum so that wire numbers this build does not know survive
 * decoding as UNRECOGNIZED.
 */
sealed class IntegrationMode(value: Int, name: String? = null) : Message.Enum {
    final override val value: Int
    final override val name: String?

    /** Default value. */
    object UNKNOWN : IntegrationMode(0, "INTEGRATION_MODE_UNKNOWN")

    /** Plaid Link is rendered in an iframe. */
    object IFRAME : IntegrationMode(1, "INTEGRATION_MODE_IFRAME")

    /** Plaid link rendered in a webview. */
    object WEBVIEW : IntegrationMode(2, "INTEGRATION_MODE_WEBVIEW")

    /** Plaid link rendered in an iOS SDK webview. */
    object IOS_SDK_WEBVIEW : IntegrationMode(3, "INTEGRATION_MODE_IOS_SDK_WEBVIEW")

    /** Plaid link rendered in an Android SDK webview. */
    object ANDROID_SDK_WEBVIEW : IntegrationMode(4, "INTEGRATION_MODE_ANDROID_SDK_WEBVIEW")

    /** Plaid link rendered in an iOS SDK out of process webview. */
    object IOS_SDK_OUT_OF_PROCESS_WEBVIEW : IntegrationMode(5, "INTEGRATION_MODE_IOS_SDK_OUT_OF_PROCESS_WEBVIEW")

    /** Plaid link rendered in an Android SDK out of process webview. */
    object ANDROID_SDK_OUT_OF_PROCESS_WEBVIEW : IntegrationMode(6, "INTEGRATION_MODE_ANDROID_SDK_OUT_OF_PROCESS_WEBVIEW")

    /** Plaid link rendered in a tab window. */
    object TAB_WINDOW : IntegrationMode(7, "INTEGRATION_MODE_TAB_WINDOW")

    /** Plaid link integrated through a redirect URI. */
    object REDIRECT_URI : IntegrationMode(8, "INTEGRATION_MODE_REDIRECT_URI")

    /**
     * Keeps the raw number of an unknown mode with a null name, so toString prints UNRECOGNIZED
     * and fromName never finds it.
     */
    class UNRECOGNIZED(value: Int) : IntegrationMode(value)

    init {
        this.value = value
        this.name = name
    }

    /**
     * Only the number is compared, so UNRECOGNIZED(4) equals ANDROID_SDK_WEBVIEW; hashCode follows
     * the same number to keep maps consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntegrationMode && other.value == value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "IntegrationMode.${name ?: "UNRECOGNIZED"}(value=$value)"

    companion object : Message.Enum.Companion<IntegrationMode> {
        /**
         * Built once on first use; the lambda reads the singleton objects, which exist only after
         * the sealed class itself is loaded.
         */
        val values: List<IntegrationMode> by lazy(IntegrationModeValuesFactory)

        /**
         * Linear scan over nine entries; any number outside zero to eight, such as 12, becomes
         * UNRECOGNIZED(12) rather than an error.
         */
        override fun fromValue(value: Int): IntegrationMode = values.firstOrNull { it.value == value } ?: UNRECOGNIZED(value)

        /**
         * Matches the prefixed proto name such as "INTEGRATION_MODE_TAB_WINDOW", not the Kotlin
         * object name, and throws on a miss.
         */
        override fun fromName(name: String): IntegrationMode = values.firstOrNull { it.name == name } ?: throw IllegalArgumentException("No IntegrationMode with name: $name")
    }
}
