package welmebex

/**
 * The sentiment of the news about a stock.
 * Read from the research answer by constant name; [sentiment] is the text shown, empty when there is none.
 */
enum class DeviceInfo2(val sentiment: String) {
    BULLISH("Bullish"),
    BEARISH("Bearish"),
    NEUTRAL("Neutral"),
    UNKNOWN("");
}
