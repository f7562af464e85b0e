/*
 * Gson result holding the list of strings found under the JSON key base.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InvalidStringsResponse(
    @Expose
    @SerializedName("base")
    val invalidStrings : List<String>
)
