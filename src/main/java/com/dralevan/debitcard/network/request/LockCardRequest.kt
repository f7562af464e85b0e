/*
 * Request body of two required flags; Gson uses the property names as JSON keys.
 */
package com.dralevan.debitcard.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LockCardRequest(
    @Expose
    val isCardLocked: Boolean,
    @Expose
    val isRecurringAllowed: Boolean,
)
