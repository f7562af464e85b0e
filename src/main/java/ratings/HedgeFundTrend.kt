package ratings

/**
 * The direction of the hedge funds' holdings of a stock.
 * Read from the research answer by constant name; [trend] is the text shown, empty when there is none.
 */
enum class HedgeFundTrend(val trend: String) {
    INCREASED("Increased"),
    DECREASED("Decreased"),
    NEUTRAL("Neutral"),
    NODATA("");
}
