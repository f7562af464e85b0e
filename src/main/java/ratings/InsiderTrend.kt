package ratings

/**
 * The direction of the insiders' trading in a stock.
 * Read from the research answer by constant name; [insiderActivity] is the text shown, empty when there is none.
 */
enum class InsiderTrend(val insiderActivity: String) {
    BUYING("Buying"),
    SELLING("Selling"),
    NEUTRAL("Neutral"),
    NODATA("");
}
