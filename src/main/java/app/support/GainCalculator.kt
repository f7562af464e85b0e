package app.support

import app.portfolio.model.Holding
import app.quotedetail.Quote2

/** Gains of a self-directed position, from its quote and its cost basis. */
object GainCalculator {

    /** The day's gain: the quote's change times the quantity and multiplier of the position. */
    @JvmStatic
    fun computeDayGain(item: Holding, quote: Quote2): Double =
        quote.change * (item.quantity ?: 0.0) * item.multiplier

    /** The gain in percent of the cost basis: gain / cost * 100 (0 without a cost). */
    @JvmStatic
    fun computeTotalGain(item: Holding): Double {
        val cost = item.cost ?: 0.0
        return if (cost == 0.0) 0.0 else (item.gainLoss ?: 0.0) / cost * 100
    }
}
