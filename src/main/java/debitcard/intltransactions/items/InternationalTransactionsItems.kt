package debitcard.intltransactions.items

import app.ui.recycler.ListItem2

/**
 * Rows of the international transactions screen, built by InternationalTransactionsViewModel in
 * this order: the message, the on/off toggle and, while international use is on, the description
 * of the allowed or declined countries.
 */

/** The explanatory text at the top of the screen. */
data class MessageItem(val message: String) : ListItem2

/** The switch for international transactions; isEnabled is its checked state. */
data class ToggleItem(val isEnabled: Boolean) : ListItem2

/** The summary of the selected countries; null text when the card restricts no countries. */
data class SelectionDescriptionItem(val text: String?) : ListItem2
