package app.response;

/**
 * How far a satisfaction survey was answered: fully, skipped, or in part.
 */
public enum RatingState {
    FILLED,
    SKIPPED,
    PARTIALLY_FILLED
}
