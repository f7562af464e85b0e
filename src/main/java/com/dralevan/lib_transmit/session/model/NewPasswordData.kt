/*
 * Holds a new password, its confirmation and a hint, serialized to a JSONObject through Gson text.
 */
package com.dralevan.lib_transmit.session.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * confirmPassword defaults to newPassword, so NewPasswordData("abc") sets both to "abc".
 */
@Keep
data class NewPasswordData(
    val newPassword: String? = "",
    val confirmPassword: String? = newPassword,
    val passwordHint: String? = ""
) {
    // Serialize the NewPasswordData to a JSONObject
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        val jsonString = gson.toJson(this)
        return JSONObject(jsonString)
    }
}
