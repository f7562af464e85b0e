/*
 * Holds device token cookies by name; toString prints them as JSON.
 */
package app.state

import com.google.gson.Gson

data class DeviceTokens(
        val deviceTokenCookieMap: Map<String, String> = emptyMap(),
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
