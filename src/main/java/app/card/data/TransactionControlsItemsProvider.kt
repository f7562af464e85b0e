package app.card.data

import android.content.res.Resources
import app.card.items.CardDetailsItem
import app.card.items.CardDetailsItem.ControlType
import app.ui.recycler.ListItem2
import app.util3.CurrencyFormatter
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import com.dralevan.debitcard.network.response.carddetails.Declines
import java.util.Locale
import javax.inject.Inject

/**
 * The card-controls rows of the card details screen, one for each control the customer can set
 * (transaction methods, merchant categories, international transactions, amount limit), each with
 * the state the card's control settings give it. None when the card is not enrolled in controls.
 */
class TransactionControlsItemsProvider @Inject constructor(
    private val resources: Resources
) : CardControlsItemsProvider {

    override fun build(
        debitCardDetailsResponse: DebitCardDetailsResponse?,
        debitCardTransactionControls: DebitCardTransactionControls?
    ): List<ListItem2> {
        if (debitCardDetailsResponse?.cardDetail?.isControlsEnrolled != true) return listOf()
        val declines = debitCardDetailsResponse.controlSettings?.controls?.declines
        return listOf(
            CardDetailsItem.TransactionControlsItem(
                R.drawable.ic_outline_credit_card,
                resources.getString(R.string.transaction_details_transaction_methods),
                blockedStatus(declines?.channels?.declineChannels),
                ControlType.TRANSACTION_METHODS
            ),
            CardDetailsItem.TransactionControlsItem(
                R.drawable.ic_shopping_bag,
                resources.getString(R.string.transaction_details_merchant_category),
                blockedStatus(declines?.mccs?.declineMccsNames),
                ControlType.MERCHANT_CATEGORIES
            ),
            CardDetailsItem.TransactionControlsItem(
                R.drawable.ic_location_on,
                resources.getString(R.string.transaction_details_international_transactions),
                internationalStatus(declines),
                ControlType.INTERNATIONAL_TRANSACTIONS
            ),
            CardDetailsItem.TransactionControlsItem(
                R.drawable.ic_outline_credit_card,
                resources.getString(R.string.transaction_details_amount_limit),
                declines?.transactionAmount?.let { CurrencyFormatter.formatBigDecimal(it) }
                    ?: resources.getString(R.string.debit_card_control_status_no_limit),
                ControlType.TRANSACTION_AMOUNT_LIMIT
            )
        )
    }

    /**
     * International transactions as the controls hold them: all blocked when cross-border ones are declined, else the
     * declined countries counted, else the only countries allowed, named as the international screen names them.
     */
    private fun internationalStatus(declines: Declines?): String {
        val allowed = declines?.geoLocations?.allowLocations.orEmpty()
        val declined = declines?.geoLocations?.declineLocations
        return when {
            declines?.isCrossBorderActive == true -> resources.getString(R.string.debit_card_control_status_all_blocked)
            !declined.isNullOrEmpty() || allowed.isEmpty() -> blockedStatus(declined)
            allowed.size > 1 -> resources.getString(R.string.international_transactions_allow_only_with_countries,
                countryName(allowed.first()), allowed.size - 1)
            else -> resources.getString(R.string.international_transactions_allow_only_country, countryName(allowed.first()))
        }
    }

    /** The country's name from its ISO code (the controls hold three-letter codes). */
    private fun countryName(code: String): String =
        Locale.getISOCountries().map { Locale("", it) }.firstOrNull { it.isO3Country == code || it.country == code }
            ?.displayCountry ?: code

    private fun blockedStatus(declined: List<String>?): String =
        if (declined.isNullOrEmpty()) {
            resources.getString(R.string.debit_card_control_status_allowed)
        } else {
            resources.getString(R.string.debit_card_control_status_blocked, declined.size)
        }
}
