/*
 * Carries six strings and converts them to a JSONObject by letting Gson write JSON text and
 * reparsing it; @Keep keeps the property names, which become the keys.
 */
package com.dralevan.lib_transmit.session.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class ComebackData(
    val channelType: String,
    val comebackType: String,
    val comebackInput: String,
    val applicationId: String,
    val applicationName: String,
    val applicationVersion: String
) {
    // Serialize the ComebackData to a JSONObject
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        val jsonString = gson.toJson(this)
        return JSONObject(jsonString)
    }
}
