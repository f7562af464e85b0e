/*
 * Gson model of one error entry returned inside the response types' error lists.
 */
package com.dralevan.plaid.network.model.base

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON keys "code" and "detail" map to renamed properties, while errorFields keeps its own name.
 */
@Keep
class PlaidErrorResponse(
    @Expose
    @SerializedName("code")
    val errorCode: String?,

    @Expose
    @SerializedName("detail")
    val errorDescription: String?,

    @Expose
    val errorFields: String?
)
