package calculator

import app.portfolio.model.Holding
import java.util.Locale

/**
 * List work of the self-directed holdings screen: search folding, the sort of the sort menu, and which holdings
 * may be selected together (the legs of one multi-leg trade share one underlying symbol).
 */
object HoldingsCalculator {

    /** Folds case and spaces, so that a query and a symbol or company-name prefix compare alike. */
    @JvmStatic
    fun normalize(text: String): String =
        text.trim().replace(WHITESPACE, " ").lowercase(Locale.US)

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

    private val WHITESPACE = Regex("\\s+")
    private val LEADING_LETTERS = Regex("^[A-Za-z.]+")
}
