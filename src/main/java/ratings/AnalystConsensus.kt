package ratings

/**
 * The analysts' consensus on a stock.
 * Read from the research answer by constant name; [analystConsensus] is the text shown, empty when there is none.
 */
enum class AnalystConsensus(val analystConsensus: String) {
    STRONG_BUY("Strong Buy"),
    MODERATE_BUY("Moderate Buy"),
    HOLD("Hold"),
    MODERATE_SELL("Moderate Sell"),
    STRONG_SELL("Strong Sell"),
    UNKNOWN("");
}
