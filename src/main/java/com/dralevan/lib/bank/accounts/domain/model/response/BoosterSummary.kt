/*
 * Describes one booster by its nullable type and status strings, with a non-null count.
 */
package com.dralevan.lib.bank.accounts.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BoosterSummary(
    @Expose val boosterType: String?,
    @Expose val boosterStatus: String?,
    @Expose val count: Int
)
