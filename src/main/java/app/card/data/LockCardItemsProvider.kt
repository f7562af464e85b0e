/*
 * Builds the lock-card toggle row for the card details list, or no row when it must be hidden.
 */
package app.card.data

import android.content.res.Resources
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem
import com.dralevan.debitcard.R
import javax.inject.Inject

class LockCardItemsProvider @Inject constructor(
    private val resources: Resources
) : FlagPairItemsProvider {
    override fun build(isLocked: Boolean, hidden: Boolean): List<ListItem2> {
        // hidden overrides isLocked: when it is true the list is empty, whatever the lock state.
        return if (hidden) {
            listOf()
        } else {
            listOf(
                CardDetailsItem.LockCardItem(
                    itemName = resources.getString(R.string.debit_card_lock_card),
                    isCardLocked = isLocked
                )
            )
        }
    }
}
