/*
 * Holds a lock flag and method name, serialized to a JSONObject through Gson text.
 */
package com.dralevan.lib_transmit.session.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

@Keep
data class LockAuthenticatorData(
    val locked: Boolean = true,
    val method: String = ""
) {

    // Serialize the LockAuthenticatorData to a JSONObject
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        // With the defaults the text is {"locked":true,"method":""}.
        val jsonString = gson.toJson(this)
        return JSONObject(jsonString)
    }
}
