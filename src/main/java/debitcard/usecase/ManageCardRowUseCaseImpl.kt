/*
 * Builds the manage-card list as exactly one ManageCardItem that carries the four given values
 * unchanged, so every call returns a single-row list.
 */
package debitcard.usecase

import app.ui.recycler.ListItem2
import javax.inject.Inject
import app.cardsettings.model.ManageCardItem

class ManageCardRowUseCaseImpl @Inject constructor(): ManageCardRowUseCase {

    override fun loadCardRows(
        cardCustId: String,
        isActive: Boolean,
        isLocked: Boolean,
        cardStatus: String
    ): List<ListItem2> {
        return listOf(ManageCardItem(cardCustId, isActive, isLocked, cardStatus))
    }
}
