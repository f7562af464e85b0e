package ratings

/**
 * The overall research score of a stock.
 * Read from the research answer by constant name; [scoreDescription] is the text shown, empty when there is none.
 */
enum class ScoreType(val scoreDescription: String) {
    OUTPERFORM("Outperform"),
    NEUTRAL("Neutral"),
    UNDERPERFORM("Underperform"),
    UNKNOWN("");
}
