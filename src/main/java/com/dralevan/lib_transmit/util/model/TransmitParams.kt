/*
 * Gathers device, SIM, application and script-data values under fixed JSON key names and turns
 * them into an org.json JSONObject through a Gson round trip; the first six properties are var and
 * can be changed after construction.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Every default is a two-character string of quote marks rather than an empty string, so an unset
 * field serializes as that pair.
 */
@Keep
data class TransmitParams (
    @SerializedName("javaScriptData") @Expose var javaScriptData: String? = "\"\"",
    @SerializedName("hdmJavaScriptData") @Expose var hdmJavaScriptData: String = "\"\"",
    @SerializedName("simId") @Expose var simId: String = "\"\"",
    @SerializedName("hardwareId")
    @Expose
    var hardwareId: String = "\"\"",
    @SerializedName("otherId") @Expose var otherId: String? = "\"\"",
    @SerializedName("enrollmentIntent") @Expose var enrollmentIntent: String? = "\"\"",
    @SerializedName("deviceTokenCookie")
    @Expose
    val deviceTokenCookie: String? = "\"\"",
    @SerializedName("channelType") @Expose val channelType: String = "\"\"",
    @SerializedName("applicationId") @Expose val applicationId: String = "\"\"",
    @SerializedName("applicationName") @Expose val applicationName: String = "\"\"",
    @SerializedName("applicationVersion") @Expose val applicationVersion: String = "\"\""
) {
    fun toJsonObject(): JSONObject {
        val gson = Gson()
        // A plain Gson instance ignores @Expose and skips null properties, so any nullable field
        // set to null is absent from the result.
        val jsonString = gson.toJson(this)
        return JSONObject(jsonString)
    }
}
