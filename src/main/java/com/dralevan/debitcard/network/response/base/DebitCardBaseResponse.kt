/*
 * Open base class for the debit card responses; errors is null unless supplied.
 */
package com.dralevan.debitcard.network.response.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
open class DebitCardBaseResponse(
    @field:Expose
    val errors: List<Error>? = null
)
