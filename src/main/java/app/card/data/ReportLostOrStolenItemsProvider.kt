/*
 * Builds the single report row for the card details list, choosing between two item types that
 * share the same title string.
 */
package app.card.data

import android.content.res.Resources
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem
import com.dralevan.debitcard.R
import javax.inject.Inject

class ReportLostOrStolenItemsProvider @Inject constructor(
    private val resources: Resources
) : FlagItemsSource {
    override fun build(
        showRepost: Boolean
    ): List<ListItem2> {
        val list = mutableListOf<ListItem2>()
        // The flag picks only the item class. Both branches use the same title, so the list always
        // holds one row with identical text.
        if (showRepost) {
            list.add(
                CardDetailsItem.RepostLostOrStolenItem(
                    title = resources.getString(R.string.debit_card_repost_lost_or_stolen)
                )
            )
        } else {
            list.add(
                CardDetailsItem.ReportStolenItem(
                    title = resources.getString(R.string.debit_card_repost_lost_or_stolen)
                )
            )
        }
        return list
    }
}
