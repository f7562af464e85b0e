/*
 * Wraps one optional intent string as a JSONObject; Gson skips null fields by default, so a null
 * enrollmentIntent yields an empty object.
 */
package com.dralevan.lib_transmit.session.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class EnrollmentIntentData(val enrollmentIntent: String? = null) {
    // Serialize the EnrollmentIntentData to a JSONObject
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        val jsonString = gson.toJson(this)
        return JSONObject(jsonString)
    }
}
