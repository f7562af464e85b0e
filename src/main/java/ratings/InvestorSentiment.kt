package ratings

/**
 * The sentiment of the investors holding a stock.
 * Read from the research answer by constant name; [sentiment] is the text shown, empty when there is none.
 */
enum class InvestorSentiment(val sentiment: String) {
    POSITIVE("Positive"),
    NEGATIVE("Negative"),
    NEUTRAL("Neutral"),
    UNKNOWN("");
}
