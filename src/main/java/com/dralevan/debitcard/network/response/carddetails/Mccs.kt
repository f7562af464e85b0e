package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Model holding the allowed and declined mcc names.
 */
@Keep
data class Mccs(
    @Expose val allowMccsNames: List<String>? = null,
    @Expose val declineMccsNames: List<String>? = null
) {
}
