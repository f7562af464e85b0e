package app.debitcard.model

/**
 * Whether a card's country list names the countries where transactions are allowed or the ones
 * where they are declined; value is the form passed between the country screens.
 */
enum class SelectionMode(val value: String) {
    ALLOW("ALLOW"),
    DECLINE("DECLINE")
}
