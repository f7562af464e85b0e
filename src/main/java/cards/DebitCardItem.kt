package cards

import app.ui.recycler.ListItem2
import java.util.Date

/**
 * The card image row of the card details list: the card's number as shown on it and its
 * expiration date.
 */
data class DebitCardItem(val cardNumber: String?, val expirationDate: Date?) : ListItem2
