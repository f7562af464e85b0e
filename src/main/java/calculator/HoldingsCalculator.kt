package calculator

import app.portfolio.model.Holding
import java.util.Locale

/**
 * List work of the self-directed holdings screen: search folding, the sort of the sort menu, and which holdings
 * may be selected together (the legs of one multi-leg trade share one underlying symbol).
 */
object HoldingsCalculator {

    /**
     * Folds spaces (a holding's description as the holdings list shows it, a query and a symbol or company-name
     * prefix as the search compares them, case aside); the case stays as given.
     */
    @JvmStatic
    fun normalize(text: String): String =
        text.trim().replace(WHITESPACE, " ")

    /**
     * Sorts by the column of the sort menu (R.array.sort_holdings_criteria, two entries a column): 0 symbol,
     * 1 quantity, 2 market value, 3 day change, 4 total gain/loss. [ascending] picks the first entry of the pair:
     * symbol A to Z, the numbers high to low; false gives the reverse. Holdings without the value go last; a
     * column the holding does not carry keeps the list's order.
     */
    @JvmStatic
    fun sortHoldingsByKey(holdings: List<Holding?>, key: Int, ascending: Boolean): List<Holding?> {
        val comparator: Comparator<Holding?> = when (key) {
            0 -> if (ascending) compareBy(nullsLast()) { h: Holding? -> h?.symbol?.uppercase(Locale.US) }
                 else compareBy(nullsLast(reverseOrder())) { h: Holding? -> h?.symbol?.uppercase(Locale.US) }
            1 -> byNumber(ascending) { it.quantity }
            2 -> byNumber(ascending) { it.marketValue }
            3 -> byNumber(ascending) { it.dayChange }
            4 -> byNumber(ascending) { it.gainLoss }
            else -> return holdings.toList()
        }
        return holdings.sortedWith(comparator)
    }

    private fun byNumber(highFirst: Boolean, value: (Holding) -> Double?): Comparator<Holding?> =
        if (highFirst) compareBy(nullsLast(reverseOrder())) { h: Holding? -> h?.let(value) }
        else compareBy(nullsLast()) { h: Holding? -> h?.let(value) }

    /**
     * A holding may join the selection when nothing is selected yet or when it has the underlying symbol of the
     * selected ones (the leading letters of its display name or symbol).
     */
    @JvmStatic
    fun isCompatible(selected: List<Holding>, displayName: String?): Boolean {
        if (selected.isEmpty()) return true
        val underlying = underlying(displayName) ?: return false
        return selected.all { underlying(it.symbol) == underlying }
    }

    private fun underlying(text: String?): String? =
        text?.trim()?.let { LEADING_LETTERS.find(it)?.value?.uppercase(Locale.US) }

    /** The day's gain of the positions: each one's day change times its quantity and multiplier. */
    @JvmStatic
    fun totalFees(positions: List<Holding?>?): Double =
        positions.orEmpty().filterNotNull().sumOf { (it.dayChange ?: 0.0) * (it.quantity ?: 0.0) * it.multiplier }

    /** The day's gain in percent of the value the positions had before it. */
    @JvmStatic
    fun totalPrice(positions: List<Holding?>?, dayGain: Double): Double =
        percentOf(dayGain, positions.orEmpty().filterNotNull().sumOf { it.marketValue ?: 0.0 } - dayGain)

    /** The total gain of the positions: market value less cost basis. */
    @JvmStatic
    fun totalQuantity(positions: List<Holding?>?): Double =
        positions.orEmpty().filterNotNull().sumOf { (it.marketValue ?: 0.0) - (it.cost ?: 0.0) }

    /** The total gain in percent of the positions' cost basis. */
    @JvmStatic
    fun totalMarketValue(positions: List<Holding?>?, totalGain: Double): Double =
        percentOf(totalGain, positions.orEmpty().filterNotNull().sumOf { it.cost ?: 0.0 })

    /** The change of a market value against its cost basis (the gain over the cost), in percent. */
    @JvmStatic
    fun percentChange(cost: Double?, marketValue: Double?): Double =
        percentOf((marketValue ?: 0.0) - (cost ?: 0.0), cost ?: 0.0)

    /** An option position's value: contracts times price times the shares a contract delivers (its lot size, else the multiplier). */
    @JvmStatic
    fun optionValue(quantity: Double?, last: Double, multiplier: Double, lotSize: Int): Double =
        (quantity ?: 0.0) * last * (if (lotSize > 0) lotSize.toDouble() else multiplier)

    /** A stock position's value: quantity times price times multiplier. */
    @JvmStatic
    fun stockValue(quantity: Double?, last: Double, multiplier: Double): Double =
        (quantity ?: 0.0) * last * multiplier

    private fun percentOf(part: Double, whole: Double): Double = if (whole == 0.0) 0.0 else part / whole * 100

    private val WHITESPACE = Regex("\\s+")
    private val LEADING_LETTERS = Regex("^[A-Za-z.]+")
}
