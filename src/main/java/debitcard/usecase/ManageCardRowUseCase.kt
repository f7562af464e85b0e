package debitcard.usecase

import app.ui.recycler.ListItem2

/** The rows of the manage card section for one card. */
interface ManageCardRowUseCase {
    fun loadCardRows(cardCustId: String, isActive: Boolean, isLocked: Boolean, cardStatus: String): List<ListItem2>
}
