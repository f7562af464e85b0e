/*
 * Response model with one optional set of channel wait times per business line; a line missing
 * from the JSON stays null.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ApigeeCallWaitTimeResponse(
    @Expose val bank: ApigeeCallWaitTime? = null,
    @Expose val invest: ApigeeCallWaitTime? = null,
    @Expose val mortgage: ApigeeCallWaitTime? = null
)
