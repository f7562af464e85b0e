package app.growth

/**
 * Raised when there are too few daily balances to draw the growth chart.
 */
class NotEnoughDataException : Exception()
