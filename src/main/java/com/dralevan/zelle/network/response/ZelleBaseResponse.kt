/*
 * Base for responses, holding a status code and description that each default to an empty string.
 */
package com.dralevan.zelle.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
open class ZelleBaseResponse(
    @Expose
    val statusCode: String = "",
    @Expose
    val statusDescription: String = ""
)
