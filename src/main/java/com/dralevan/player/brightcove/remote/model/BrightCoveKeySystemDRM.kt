/*
 * Models the DRM key systems a BrightCove source can declare, with the key names that identify
 * each system and the URL map keys a system entry can carry. The companion's create turns one
 * key-system entry (a system name plus its URL map) into a BrightCoveKeySystemDRM by matching the
 * name against the three known system keys.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep

/**
 * DRM definition contained in Source
 *
 */

@Keep
sealed class BrightCoveKeySystemDRM(val keyName: String) {

    companion object {
        internal const val WIDEVINE_KEY = "com.widevine.alpha"
        internal const val FAIR_PLAY_KEY = "com.apple.fps.1_0"
        internal const val PLAY_READY_KEY = "com.microsoft.playready"

        internal const val LICENSE_URL = "license_url"
        internal const val KEY_REQUEST_URL = "key_request_url"
        internal const val CERTIFICATE_URL = "certificate_url"

        /**
         * Chooses the subtype by exact string match on keyName, so any other name, including a
         * different case, makes error throw an IllegalStateException and aborts the caller.
         */
        internal fun create(keyName: String, urlMap: Map<String, String>): BrightCoveKeySystemDRM =
            when (keyName) {
                WIDEVINE_KEY -> WIDEVINE_DRM.fromUrlMap(urlMap)
                FAIR_PLAY_KEY -> FAIR_PLAY_DRM.fromUrlMap(urlMap)
                PLAY_READY_KEY -> PLAY_READY_DRM.fromUrlMap(urlMap)
                else -> error("No DRM system desfined for $keyName")
            }
    }
}
