package com.dralevan.debitcard.network.response.cardslist

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

/**
 * This class is to store response of the card list call.
 */
@Keep
data class DebitCardsListResponse(
    @Expose val cards: List<Card>,
    @Expose val dapiStatus: DapiStatus
) : DebitCardBaseResponse() {
}
