package etf

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ETF screener's chosen filters: the selected labels under each criteria key, and the
 * pays-dividend toggle. Sent to the screener service (ETFScreenerFilterSerializer).
 */
@Parcelize
data class FilterCriteria(
    var labels: MutableMap<String, MutableList<String>> = mutableMapOf(),
    var filterToggle: Boolean = false,
) : Parcelable {
    /** The selected labels under each criteria key (the same map as [labels]). */
    val selections: MutableMap<String, MutableList<String>>
        get() = labels

    val params: MutableMap<String, MutableList<String>>
        get() = labels

    /** Whether only dividend-paying funds are wanted (the same flag as [filterToggle]). */
    var dividendOnly: Boolean
        get() = filterToggle
        set(value) {
            filterToggle = value
        }

    var paysDividend: Boolean
        get() = filterToggle
        set(value) {
            filterToggle = value
        }
}
