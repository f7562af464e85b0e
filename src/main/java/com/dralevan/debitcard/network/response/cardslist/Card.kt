package com.dralevan.debitcard.network.response.cardslist

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.common.StatusDetails
import com.google.gson.annotations.Expose
import java.util.Date

/**
 * Model for a single debit card.
 */
@Keep
data class Card(
    @Expose val accountNumber: String,
    @Expose val custCardId: String,
    @Expose val expireDate: Date,
    @Expose val isCardActive: Boolean,
    @Expose val isControlsEnrolled: Boolean,
    @Expose val isCardLocked: Boolean,
    @Expose val lastFourDigits: String,
    @Expose val isCardEmbossed: Boolean = false,
    @Expose val embossedDate: Date,
    @Expose val statusDetails: StatusDetails
)
