/*
 * Request fields for a legacy session, which can be converted to an org.json object.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Each string default is two literal quote characters, not an empty string; only javaScriptData
 * may be null.
 */
@Keep
data class LegacySessionParams(
    @SerializedName("javaScriptData") @Expose var javaScriptData: String? = "\"\"",
    @SerializedName("applicationId") @Expose val applicationId: String = "\"\"",
    @SerializedName("applicationName") @Expose val applicationName: String = "\"\"",
    @SerializedName("applicationVersion") @Expose val applicationVersion: String = "\"\"",
    @SerializedName("access_token") @Expose val accessToken: String = "\"\""
) {
    fun toJsonObject(): JSONObject {
        // Gson writes each field under its SerializedName key, such as access_token, and leaves
        // out a null javaScriptData; org.json then parses that text.
        return JSONObject(Gson().toJson(this))
    }
}
