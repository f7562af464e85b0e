/*
 * List row holding a debit card's last four digits and expiry date, both nullable.
 */
package debitcard

import app.ui.recycler.ListItem2
import java.util.Date

data class DebitCardImageItem(
    val lastFourDigits: String?,
    val expirationDate: Date?
) : ListItem2
