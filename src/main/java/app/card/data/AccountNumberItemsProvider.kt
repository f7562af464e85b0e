/*
 * Turns the last four digits of an account number into a one-item list for the card details
 * screen. The item holds a resource title, the raw digits and a spaced form of them.
 */
package app.card.data

import android.content.res.Resources
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem
import en.toSpacedString
import com.dralevan.debitcard.R
import javax.inject.Inject

class AccountNumberItemsProvider @Inject constructor(
    private val resources: Resources
) : StringItemsProvider {
    /**
     * The string is not checked, so any input, including an empty one, still yields exactly one
     * item.
     */
    override fun build(lastFourDigits: String): List<ListItem2> {
        val list: MutableList<ListItem2>  = mutableListOf()
        list.add(
            CardDetailsItem.AccountNumberItem(
                title = resources.getString(R.string.debit_card_accountnumber),
                accountNumber = lastFourDigits,
                formattedAccountNumber = lastFourDigits.toSpacedString()
            )
        )
        return list
    }
}
