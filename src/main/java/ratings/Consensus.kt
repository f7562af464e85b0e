package ratings

/**
 * The bloggers' consensus on a stock.
 * Read from the research answer by constant name; [consensus] is the text shown, empty when there is none.
 */
enum class Consensus(val consensus: String) {
    BULLISH("Bullish"),
    BEARISH("Bearish"),
    NEUTRAL("Neutral"),
    UNKNOWN("");
}
