package di

/**
 * Names one debit card by its customer card id; the card screens are opened for it
 * (DebitCardActivity puts cardCustId in the intent).
 */
data class CardKey(val cardCustId: String)
