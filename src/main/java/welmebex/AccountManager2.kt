package welmebex

/**
 * The status of a stock's research answer ("VALID" when the research data may be shown).
 * Read from the research answer by constant name; [status] is its text.
 */
enum class AccountManager2(val status: String) {
    VALID("Valid"),
    INVALID("Invalid"),
    UNKNOWN("");
}
