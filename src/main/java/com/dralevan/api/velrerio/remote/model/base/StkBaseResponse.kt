/*
 * Base for response models: each subclass inherits a nullable errors list that defaults to null.
 */
package com.dralevan.api.velrerio.remote.model.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
open class StkBaseResponse(
    @Expose
    val errors: List<StkErrorResponse>? = null
)
