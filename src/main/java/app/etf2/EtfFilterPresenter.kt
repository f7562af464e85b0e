/*
 * Drives a fund search screen by sending one shared, mutable EtfRequest through MarketDataLoader
 * and routing the results to the view. Paging, sorting and filter removal all change that
 * request's offset or fields and then call fetchResults. Each response is handled by an
 * EtfResponseObserver that knows whether the fetch was fresh. The first page records the total
 * that hasMoreAt compares against, and fresh fetches also build a filter and sort summary for the
 * view. A separate symbol lookup fetches quotes and shows the first one. cancelRequests disposes
 * the loader's pending calls.
 */
package app.etf2

import app.account.support.Logger
import app.auth3.AppSession
import app.di6.AppException
import app.invest2.MarketDataLoader
import app.quotedetail.Quote2
import etf.EtfRequest
import etf.EtfResponse
import etf.PredefinedFilter
import io.reactivex.observers.DisposableSingleObserver
import quotes.QuotesResponse

class EtfFilterPresenter(private val view: FundSearchView) : FundSearchPresenter {
    private val loader = MarketDataLoader()
    private var firstPage = true
    /**
     * Stays -1 until a first-page response arrives, so hasMoreAt returns false for every
     * non-negative position before then.
     */
    private var maxEntries = -1

    companion object {
        const val REQUEST_LIMIT = 10
    }

    /**
     * Replaced by setRequest and restoreRequest and changed in place by paging, sorting and filter
     * removal, so the next fetch always sends its current state.
     */
    private var request = EtfRequest(REQUEST_LIMIT)

    /**
     * Carries the caller's freshData flag through to handleResponse, where only refresh fetches
     * rebuild the filter summary.
     */
    inner class EtfResponseObserver(private val refresh: Boolean) :
        DisposableSingleObserver<EtfResponse>() {

        override fun onSuccess(response: EtfResponse) {
            handleResponse(response, refresh)
        }

        override fun onError(e: Throwable) {
            handleFetchError(e)
        }
    }

    /**
     * With a predefined filter selected, the summary holds only that filter's label. Otherwise it
     * holds every value as "label: value", plus "Pays Dividend". For example, {"assetClass":
     * ["Equity", "Bond"]} with the aggregation label "Asset Class" and dividendOnly set gives
     * "Asset Class: Equity, Asset Class: Bond, Pays Dividend".
     */
    private fun trackFilterAnalytics(etfResponse: EtfResponse) {
        val trackingData = HashMap<String, Any>()
        trackingData["analytics.etfSort"] = getSortOption()
        val selections = request.filters.selections
        // Only the first predefined value is matched against the response's filters, and the other
        // selections are left out. An unmatched key gives an empty label.
        if (selections.containsKey("predefinedFilters")) {
            val filter: PredefinedFilter? = etfResponse.predefinedFilters?.firstOrNull {
                it.key == selections["predefinedFilters"]?.get(0)
            }
            trackingData["analytics.etfPredefinedFilter"] =
                filter?.label ?: ""
        } else {
            val strings: MutableList<String> = mutableListOf()
            selections.forEach { (key, values) ->
                val label = etfResponse.aggregations?.firstOrNull { it.key == key }?.label ?: ""
                strings.add(values.joinToString(", ") { "$label: $it" })
            }
            if (request.filters.dividendOnly) {
                strings.add("Pays Dividend")
            }
            trackingData["analytics.etfFilters"] =
                if (strings.isEmpty()) {
                    "None"
                } else {
                    strings.joinToString(", ")
                }
        }
        view.showFilters(trackingData)
    }

    override fun fetchResults(freshData: Boolean) {
        view.showProgressBar()
        loader.fetchQuote(request, EtfResponseObserver(freshData))
    }

    override fun getRequest(): EtfRequest {
        return request
    }

    /**
     * Advances the offset by one per page. If that fetch fails, handleFetchError steps it back, so
     * a retry asks for the same page again.
     */
    override fun loadNextPage() {
        request.offset = request.offset + 1

        fetchResults()
    }

    override fun lookupSymbol(symbol: String) {
        loader.fetchWsod(
            symbol,
            object : DisposableSingleObserver<QuotesResponse>() {
                override fun onSuccess(responseBase: QuotesResponse) {
                    handleQuote(responseBase)
                }

                override fun onError(ex: Throwable) {
                    handleSymbolError(ex)
                }
            })
    }

    /**
     * Compares against the total saved from the first page. For example, with a total of 25,
     * positions 0 to 24 report that more data exists.
     */
    override fun hasMoreAt(position: Int): Boolean {
        return position < this.maxEntries
    }

    /**
     * Rolls back the offset that loadNextPage advanced, never going below 0. AppException failures
     * show the message looked up for code "1001", and anything else shows the generic error.
     */
    fun handleFetchError(throwable: Throwable) {
        if (request.offset > 0) {
            request.offset = request.offset - 1
        }
        Logger.error(this, throwable)
        if (throwable is AppException) {
            view.showData(AppSession.lookupError("1001"))
        } else {
            view.showGenericError()
        }
    }

    fun handleResponse(etfResponse: EtfResponse, refresh: Boolean) {
        val offset = etfResponse.offset
        // A missing offset counts as the first page. Only then is maxEntries reset, so later pages
        // keep the first page's total, and a missing total becomes 0.
        firstPage = (offset ?: 0) == 0
        if (firstPage) {
            maxEntries = etfResponse.total ?: 0
        }
        if (refresh) {
            trackFilterAnalytics(etfResponse)
        }
        val data: String? = etfResponse.total?.toString()
        // The count string is null when the response has no total, and the third argument is true
        // for every page after the first.
        view.showFundDetails(etfResponse, data, !firstPage, request.query)
    }

    fun handleSymbolError(throwable: Throwable) {
        Logger.error(this, throwable)
        if (throwable is AppException) {
            view.showData(AppSession.lookupError("1001"))
        } else {
            view.showGenericError()
        }
        view.hideProgressBar()
    }

    fun handleQuote(quotebase2: QuotesResponse) {
        // Only the first quote is shown; an empty quotes list shows the generic error.
        val firstQuote = quotebase2.quotesData.quotes.firstOrNull()
        if (firstQuote == null) {
            view.showGenericError()
            view.hideProgressBar()
            return
        }
        val quote: Quote2 = Quote2(firstQuote)
        view.showResults(quote)
        Logger.debug(this, quote.toString())
    }

    override fun cancelRequests() {
        loader.dispose()
    }

    /**
     * Turns the first recognised sort key into a label prefix, checking keys in the order listed.
     * It then picks the ascending or descending label using the first sort value. For example,
     * {"AYFLastClose": "Desc"} gives "Last Close", which narrows to two entries, and "Desc" picks
     * "Last Close: High to Low". Any other value returns "Most Relevant".
     */
    override fun getSortOption(): String {
        val sortOptions = listOf(
            "Most Relevant",
            "Symbol: A to Z",
            "Symbol: Z to A",
            "Fund Name: A to Z",
            "Fund Name: Z to A",
            "Last Close: Low to High",
            "Last Close: High to Low",
            "1-Year Return: Low to High",
            "1-Year Return: High to Low",
            "Dividend Yield: Low to High",
            "Dividend Yield: High to Low",
            "Expense Ratio: Low to High",
            "Expense Ratio: High to Low"
        )
        val keys = request.sortOrders.keys
        val sortField: String? = when {
            keys.contains("Symbol") -> "Symbol"
            keys.contains("FundName") -> "Fund Name"
            keys.contains("AYFLastClose") -> "Last Close"
            keys.contains("AYFTotPfm1YrCum") -> "1-Year Return"
            keys.contains("AYFDividendYield") -> "Dividend Yield"
            keys.contains("AYFTotalExp") -> "Expense Ratio"
            else -> null
        }
        // Each recognised prefix matches exactly two entries, listed ascending then descending,
        // which is why index 0 is used for "Asc" and 1 for "Desc".
        val filteredOptions = sortOptions.filter { it.contains(sortField.toString()) }
        return when (request.sortOrders.values.elementAtOrNull(0)) {
            "Asc" -> filteredOptions[0]
            "Desc" -> filteredOptions[1]
            else -> "Most Relevant"
        }
    }

    /**
     * Resets to the first page before fetching so the new sort does not start mid-list.
     */
    override fun applySortOption(option: String) {
        request.offset = 0
        request.sortField = option
        fetchResults()
    }

    /**
     * Forces the page size to REQUEST_LIMIT and goes back to the first page, but does not fetch;
     * callers trigger fetchResults themselves.
     */
    override fun setRequest(request: EtfRequest) {
        this.request = request
        request.limit = REQUEST_LIMIT
        request.offset = 0
    }

    /**
     * "Pays Dividend" is the same label the summary adds for dividendOnly, so removing it clears
     * that flag. Any other text is removed from the first selection key whose values contain it,
     * and the key is dropped once its list is empty. The refresh fetch then rebuilds the summary.
     */
    override fun removeFilter(selectedText: String) {
        val key: String
        if (selectedText == "Pays Dividend") {
            request.filters.dividendOnly = false
        } else {
            key = request.filters.selections.filter {
                it.value.contains(selectedText)
            }.keys.elementAt(0)
            val filterValue: MutableList<String>? = request.filters.selections[key]
            filterValue?.remove(selectedText)
            if (request.filters.selections[key].isNullOrEmpty()) {
                request.filters.selections.remove(key)
            } else {
                request.filters.selections[key] = filterValue!!
            }
        }
        request.offset = 0
        fetchResults(true)
    }

    /**
     * A null request keeps the current one. Unlike setRequest, the restored request keeps its own
     * limit and only its offset is reset.
     */
    override fun restoreRequest(request: EtfRequest?) {
        if (request != null) {
            this.request = request
            this.request.offset = 0
        }
    }
}
