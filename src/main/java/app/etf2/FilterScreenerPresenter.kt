/*
 * Holds one mutable ETF screening request and drives a list view from it. Setters edit the
 * request's criteria in place, while applyRequest replaces the whole request. loadFilters marks
 * the view as refreshing and starts a fetch whose ResultObserver routes the reply to showResult or
 * handleError. Both error branches end in showResult(null), so the view still gets a holdings
 * call, with empty data.
 */
package app.etf2

import app.account.support.Logger
import app.auth3.AppSession
import app.di6.AppException
import app.invest2.MarketDataLoader
import etf.EtfRequest
import etf.EtfResponse
import etf.FilterCriteria
import etf.PredefinedFilter

class FilterScreenerPresenter(view: PortfolioListView) {
    private val repository = MarketDataLoader()
    private val view = view

    var filterRequest = EtfRequest(0)
        private set

    fun resetFilters() {
        filterRequest.criteria = FilterCriteria()
        loadFilters()
    }

    fun clearSelections() {
        filterRequest.selections.clear()
    }

    fun updateSelectionState() {
        // Refreshing is on when the toggle is set or any label key remains; setSelectedLabels
        // removes keys with empty lists, so an empty map means nothing is selected.
        view.setRefreshing(filterRequest.criteria.filterToggle || filterRequest.criteria.labels.isNotEmpty())
    }

    fun loadFilters() {
        view.refresh()
        repository.fetchQuote(filterRequest, ResultObserver())
    }

    fun buildPredefinedRequest(predefined: PredefinedFilter): EtfRequest {
        // A null predefined id becomes an empty string, so the request always carries exactly one
        // predefinedFilters entry.
        val criteria = FilterCriteria(labels = mutableMapOf("predefinedFilters" to mutableListOf(predefined.id ?: "")))
        return EtfRequest(0, criteria = criteria)
    }

    fun handleError(throwable: Throwable) {
        Logger.logError(this, throwable)
        if (throwable is AppException) {
            // 1001: network unavailable
            val badFilters = AppSession.lookupError("1001")
            view.showData(badFilters)
        } else {
            view.showGenericError()
        }
        // With a null response the view receives null filters, null aggregations and a holdings
        // count of 0.
        showResult(null)
    }

    fun showResult(response: EtfResponse?) {
        val filters = response?.predefinedFilters
        val sectorFilter = response?.aggregations
        val holdings = response?.total ?: 0

        view.showHoldings(filters, sectorFilter, holdings)
    }

    fun cancel() {
        repository.dispose()
    }

    fun setSelectedLabels(key: String, selectedLabels: List<String>) {
        if (selectedLabels.isEmpty()) {
            filterRequest.criteria.labels.remove(key)
        } else {
            // A copy is stored, so later changes to the caller's list do not reach the criteria.
            filterRequest.criteria.labels[key] = selectedLabels.toMutableList()
        }
        view.showDetails(filterRequest.criteria)
    }

    fun setFilterToggle(filterToggled: Boolean) {
        filterRequest.criteria.filterToggle = filterToggled
        updateSelectionState()
        loadFilters()
    }

    fun applyRequest(request: EtfRequest) {
        // Only the criteria carry over; every other request field starts again from the
        // constructor defaults.
        filterRequest = EtfRequest(0, criteria = request.criteria)
        // Drops the label that buildPredefinedRequest sets, so showDetails gets only the remaining
        // labels.
        filterRequest.criteria.labels.remove("predefinedFilters")
        view.showDetails(filterRequest.criteria)
    }

    inner class ResultObserver : io.reactivex.observers.DisposableSingleObserver<EtfResponse>() {
        override fun onSuccess(result: EtfResponse) {
            showResult(result)
        }

        override fun onError(throwable: Throwable) {
            handleError(throwable)
        }
    }

    companion object
}
