/*
 * Survey language entry that Gson maps from JSON fields named exactly like the properties.
 */
package com.brabelia.mobilesdk.database.externals

import com.google.gson.annotations.SerializedName

class SurveyLanguage(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("nativeName") val nativeName: String,
    @SerializedName("isDefault") val isDefault: Boolean
)
