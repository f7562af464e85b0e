package com.dralevan.lib_transmit.session.model

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Defaults fill enrollmentIntent and altUserId; the application fields and javaScriptData default to
 * empty strings, and the user's answers to null.
 */
@Keep
data class ForgotPasswordIntentData(
    val enrollmentIntent: String? = "forgotPassword",
    val altUserId: String? = "",
    val willRevealHint: Boolean = false,
    val applicationId: String = "",
    val applicationName: String = "",
    val applicationVersion: String = "",
    var javaScriptData: String = "",
    // The answers the user typed on the forgot-password screen.
    val ssn: String? = null,
    val isEmailSelected: Boolean = false,
    val dobMonth: String? = null,
    val dobDay: String? = null,
    val dobYear: String? = null,
    val last4Card: String? = null,
) {
    // Serialize the ForgotPasswordIntentData to a JSONObject
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        val jsonString = gson.toJson(this)
        // Properties set to null are left out of the JSON; javaScriptData is a var, so its value
        // at call time is the one written.
        return JSONObject(jsonString)
    }
}
