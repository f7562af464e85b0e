/*
 * Chooses a call-us banner for the card's state. An inactive embossed card gets an activation
 * message and phone numbers from string resources. A card on hold gets a hold message with numbers
 * from CardPhoneNumbers. Any other card gets no banner.
 */
package app.card.data

import android.content.res.Resources
import app.card.items.CardDetailsItem
import en.isInactiveEmbossed
import en.isOnHold
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.CardDetail
import debitcard.support.CardPhoneNumbers
import javax.inject.Inject

class CallUsBannerUIUseCaseImpl @Inject constructor(
    private val resources: Resources
) : CardItemMapper {
    override fun build(cardDetails: CardDetail): List<CardDetailsItem> {
        // The inactive embossed check comes first, so a card that is both inactive embossed and on
        // hold gets the activation banner, not the hold one.
        return if (cardDetails.isInactiveEmbossed()) {
            listOf(
                CardDetailsItem.CallUsBannerItem(
                    resources.getString(R.string.debit_card_activate_card_message),
                    resources.getString(R.string.debit_card_call_to_activate_us_number),
                    resources.getString(R.string.debit_card_call_to_activate_international_number),
                )
            )
        } else if (cardDetails.isOnHold()) {
            listOf(
                CardDetailsItem.CallUsBannerItem(
                    resources.getString(R.string.debit_card_on_hold_message),
                    CardPhoneNumbers.getUsNumber(),
                    CardPhoneNumbers.getInternationalNumber(),
                )
            )
        } else {
            return listOf()
        }
    }
}
