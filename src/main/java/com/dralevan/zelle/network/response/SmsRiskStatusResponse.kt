/*
 * Models a response holding a list of risk-status entries, each with amount, contact names, event,
 * fraud and verification status, remaining attempts, batch id and sender token fields, plus the
 * inherited status code and description.
 */
package com.dralevan.zelle.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class SmsRiskStatusResponse(
    @Expose
    val riskStatus: List<RiskStatus>
) : ZelleBaseResponse() {
    /**
     * Gson may create this class without its constructor, so missing keys can leave non-null
     * fields like eventType null and defaults unapplied.
     */
    @Keep
    data class RiskStatus(
        @Expose
        val amount: BigDecimal? = null,
        @Expose
        val cancelByDate: String? = null,
        @Expose
        val contactFirstName: String? = null,
        @Expose
        val contactLastName: String? = null,
        @Expose
        val contactBusinessName: String? = null,
        @Expose
        val eventName: String? = null,
        @Expose
        val eventType: String,
        @Expose
        val fraudStatus: String,
        @Expose
        val idvStatus: String? = null,
        @Expose
        val payRequestType: String? = null,
        @Expose
        val pk1: String,
        @Expose
        val remainingAttempts: Int,
        @Expose
        val riskBatchId: Int,
        @Expose
        val senderOTPTokenId: String? = null,
        @Expose
        val senderOTPTokenType: String? = null,
        @Expose
        val senderOTPTokenValue: String? = null,
        @Expose
        val senderTokenId: String? = null,
        @Expose
        val senderTokenType: String? = null,
        @Expose
        val senderTokenValue: String? = null,
        @Expose
        val source: String,
        @Expose
        val verificationDate: String? = null
    )
}
