package app.cardsettings.model

import app.ui.recycler.ListItem2

/** A debit card's row on the card hub: its id, whether it can be locked, whether it is locked, and its status. */
data class ManageCardItem(
    val cardCustId: String,
    val isLockSupported: Boolean,
    val isLocked: Boolean,
    val status: String
) : ListItem2
