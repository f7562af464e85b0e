/*
 * Describes one entry of a response's errors list: a code, a description and the affected fields
 * as one string, each possibly null.
 */
package com.dralevan.api.velrerio.remote.model.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class StkErrorResponse(
    @Expose
    val errorCode: String?,

    @Expose
    val errorDescription: String?,

    @Expose
    val errorFields: String?
)
