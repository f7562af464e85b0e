package welmebex

/**
 * The direction of a stock's simple moving average (technicals).
 * Read from the research answer by constant name; [smaDirection] is the text shown, empty when there is none.
 */
enum class PositionType(val smaDirection: String) {
    POSITIVE("Positive"),
    NEGATIVE("Negative"),
    NEUTRAL("Neutral"),
    UNKNOWN("");
}
