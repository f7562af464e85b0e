/*
 * Holds one card's account number, customer id, last four digits, expiry and embossing dates,
 * status details and on/off flags for activation, controls enrollment, embossing and locking.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.common.StatusDetails
import com.google.gson.annotations.Expose
import java.util.Date

@Keep
data class CardDetail(
    @Expose val accountNumber: String,
    @Expose val cardCustId: String,
    @Expose val expireDate: Date,
    @Expose val embossedDate: Date?,
    @Expose val isCardActive: Boolean,
    @Expose val isControlsEnrolled: Boolean,
    @Expose val isCardEmbossed: Boolean,
    @Expose val isCardLocked: Boolean,
    @Expose val lastFourDigits: String,
    @Expose val statusDetails: StatusDetails
)
