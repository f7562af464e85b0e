/*
 * Base class for responses, holding error lists from either the errors or the error JSON key; both
 * default to null.
 */
package com.dralevan.MobileBanking.transfers.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
open class BaseResponse (
    @Expose
    val errors: List<ErrorResponse>? = null,

    @Expose
    val error: List<ErrorResponse>? = null
)
