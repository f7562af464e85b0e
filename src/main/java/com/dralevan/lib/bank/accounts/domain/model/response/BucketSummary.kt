/*
 * Wraps a single non-null bucket count read from a response.
 */
package com.dralevan.lib.bank.accounts.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BucketSummary(
    @Expose val count: Int,
)
