/*
 * Holds the optional preapproval URL read from a mortgage prefill reply.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore.mortgage.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MortgagePrefillResponse(
        @Expose val preapprovalUrl: String?)
