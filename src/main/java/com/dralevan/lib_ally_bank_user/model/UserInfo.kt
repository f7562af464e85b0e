/*
 * Gson-mapped customer identifiers. Every field is nullable and defaults to an empty string when
 * the constructor omits it.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfo(

    @SerializedName("cif")
    @Expose
    val cif: String? = "",
    @SerializedName("hashedCIF")
    @Expose
    val hashedCIF: String? = "",
    @SerializedName("investmentId")
    @Expose
    val investmentId: String? = "",
    @SerializedName("guid")
    @Expose
    val guid: String? = ""
)
