package etf

/**
 * The ETF screener's chosen filters: the selected labels under each criteria key, and the
 * pays-dividend toggle. Sent to the screener service (ETFScreenerFilterSerializer).
 */
data class FilterCriteria(
    var labels: MutableMap<String, List<String>> = mutableMapOf(),
    var filterToggle: Boolean = false,
)
