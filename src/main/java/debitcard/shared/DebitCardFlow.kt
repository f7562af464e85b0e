package debitcard.shared

/** The screen DebitCardActivity opens first, chosen from the extras of its intent. */
enum class DebitCardFlow {
    CARDS_LIST_FLOW,
    CARDS_DETAILS_FLOW,
    TRANSACTION_FLOW,
    ORDER_CARD
}
