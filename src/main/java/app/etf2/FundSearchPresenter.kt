package app.etf2

import etf.EtfRequest

/**
 * The ETF screener results screen's presenter: runs the screen request page by page, sorts and
 * filters it, and looks up a tapped symbol.
 */
interface FundSearchPresenter {
    fun fetchResults(freshData: Boolean = false)

    fun getRequest(): EtfRequest

    fun setRequest(request: EtfRequest)

    fun restoreRequest(request: EtfRequest?)

    fun loadNextPage()

    fun hasMoreAt(position: Int): Boolean

    fun lookupSymbol(symbol: String)

    fun getSortOption(): String

    fun applySortOption(option: String)

    fun removeFilter(selectedText: String)

    fun cancelRequests()
}
