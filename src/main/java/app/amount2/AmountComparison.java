package app.amount2;

/**
 * The ways in which an entered amount can compare to an expected amount.
 */
public enum AmountComparison {
    /**
     * Entered amount is below the expected one.
     */
    AMOUNT_UNDER,
    AMOUNT_OVER,
    AMOUNT_MATCH,
    /**
     * No comparison message is to be shown.
     */
    AMOUNT_NO_MESSAGE
}
