/*
 * Lists performance periods with a value code distinct from actualIndex, which is their position
 * in label lists. For example, QTD is shown first at actualIndex 0 but carries value 8.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class PerformancePeriod(val value: Int, val actualIndex: Int, val labelResource: Int) {
    QTD(8, 0, R.string.performance_qtd),
    YTD(0, 1, R.string.performance_ytd),
    ONE_YEAR(1, 2, R.string.performance_ytd_one_year),
    THREE_YEAR(2, 3, R.string.performance_three_year),
    FIVE_YEAR(3, 4, R.string.performance_5_year),
    SINCE_FUNDING(7, 5, R.string.performance_since_funding);

    companion object {
        /**
         * Throws NoSuchElementException for an index outside 0 to 5.
         */
        fun fromActualIndex(index: Int): PerformancePeriod {
            return values().first { it.actualIndex == index }
        }
    }
}
