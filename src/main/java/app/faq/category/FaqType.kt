package app.faq.category

/**
 * The invest trade help sections that can be opened: order types, order durations, transaction
 * type, strategy and "based on".
 */
enum class FaqType {
    ORDER_TYPE,
    ORDER_DURATION,
    TRANSACTION_TYPE,
    STRATEGY,
    BASED_ON
}
