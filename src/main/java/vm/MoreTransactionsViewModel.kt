/*
 * Holds a card's fetched transactions and turns them into UI list items, which it posts as events
 * through results. fetchTransactions loads the list on the IO dispatcher and stores it along with
 * a filtered flag read from the fetch use case. rebuildItems then runs the stored list through the
 * date-range filter, the search filter and the sort, maps the result, and refills the shared items
 * list. Sort and search changes call refresh, which repeats only the rebuild and does not fetch
 * again. loadTransactions fetches only when no list is stored; otherwise it reposts the current
 * items.
 */
package vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dralevan.debitcard.network.response.transactions.Transactions

import datefilter.DateRangeFilter
import app.transactions.filter.DateFilter.LastNinetyDaysFilter
import app.transactions.filter.DateFilter.MonthFilter

import dispatchers.DispatcherProvider

import app.event3.Event2 as Event

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ui.recycler.ListItem

import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success

import searchfilter.SearchFilter

import sort.TransactionsSort
import sort.TransactionsSort.SortType

import app.transactions3.FilterSort

import debitcard.transactions.TransactionListItem
import transactionitems.TransactionsHeader.DateRangeTransactionsItem

import app.session.MoreTransactionsUseCases

class MoreTransactionsViewModel @Inject constructor(
    private val moreTransactionsUseCases: MoreTransactionsUseCases,
    private val dispatcherProvider: DispatcherProvider,
    val dateRangeFilter: DateRangeFilter,
    val searchFilter: SearchFilter,
    private val transactionsSort: TransactionsSort,
) : ViewModel() {

    /**
     * Null until a fetch stores a result. onCleared resets it to null, and loadTransactions treats
     * null or empty as needing a fetch.
     */
    private var transactions: List<Transactions>? = null
    private val resultLiveData = MutableLiveData<Event<Resource<List<ListItem>>?>>()
    val results: LiveData<Event<Resource<List<ListItem>>?>> = resultLiveData
    /**
     * Nullable, so every reader falls back to false when it holds null.
     */
    private var isFiltered: Boolean? = false

    /**
     * The same instance is cleared, refilled and posted inside Success on each rebuild, so
     * observers hold a reference that later rebuilds change.
     */
    val items = ArrayList<ListItem>()

    /**
     * True if the selected date filter is [LastNinetyDaysFilter], no search
     * filter is enabled and transactions are sorted by date.
     */
    private fun isDateFilterOnly(): Boolean {
        return dateRangeFilter.selectedFilter() is LastNinetyDaysFilter && !searchFilter.isEnabled && isDateSorted()
    }

    /**
     * True if transactions are sorted by date with [SortType.DATE_DESC].
     */
    private fun isSortedByDateDesc() = transactionsSort.currentSortType() == SortType.DATE_DESC

    /**
     * True if transactions are sorted by date, either [SortType.DATE_ASC] or [SortType.DATE_DESC].
     */
    private fun isDateSorted(): Boolean {
        return transactionsSort.currentSortType() == SortType.DATE_ASC || transactionsSort.currentSortType() == SortType.DATE_DESC
    }

    fun setSortType(sortType: SortType) {
        transactionsSort.changeSortType(sortType)
        refresh()
    }

    fun rebuildItems() {
        items.clear()
        // The date-range header always comes first, ahead of the mapped transactions.
        items.add(DateRangeTransactionsItem(dateRangeFilter))

        val filterSort = buildTransactionsState()
        val itemMapper = moreTransactionsUseCases.itemMapper()
        val transactionListItems: List<TransactionListItem> =
            itemMapper.map(filterSort, isFiltered ?: false)

        items.addAll(
            moreTransactionsUseCases.transactionsUiUseCase()(
                transactionsList = transactionListItems,
                isFiltered ?: false,
                hasSearchFilterEnabled = searchFilter.isEnabled,
                showHeaderItem = filterSort.isDateSorted,
                selectedMonth = (dateRangeFilter.selectedFilter() as? MonthFilter)?.month()
            )
        )
        // postValue queues the value for the main thread, so this can be called from any thread.
        resultLiveData.postValue(Event(Success(items)))
    }

    fun fetchTransactions(cardCustId: String, isCalledAfterEdit: Boolean) {
        // Loading is posted before the coroutine starts, so observers receive it ahead of the
        // result.
        resultLiveData.postValue(Event(Loading()))
        // The fetch runs on the IO dispatcher and the rest on the main thread;
        // every later step reads the list stored here.
        viewModelScope.launch {
            try {
                val trimmedTransactions: List<Transactions> = withContext(dispatcherProvider.io) {
                    moreTransactionsUseCases.fetchTransactionsUseCase()(cardCustId, isCalledAfterEdit)
                }
                setTransactions(trimmedTransactions)
                // The flag is read from the use case after the fetch has completed, so it reflects
                // the fetch that just finished.
                setIsFiltered(moreTransactionsUseCases.fetchTransactionsUseCase().isFiltered())
                rebuildItems()
            } catch (e: Exception) {
                // An exception from fetching, storing or rebuilding becomes a Failure event. A
                // list already stored by setTransactions stays in place.
                resultLiveData.postValue(Event(Failure(e)))
            }
        }
    }

    fun setTransactions(value: List<Transactions>?) {
        transactions = value
    }

    fun getTransactions(): List<Transactions>? = transactions

    fun setIsFiltered(value: Boolean?) {
        isFiltered = value
    }

    fun getIsFiltered(): Boolean? = isFiltered

    /**
     * Returns a [FilterSort] holding the filtered and sorted [transactions]
     * and whether they are sorted or filtered by date.
     */
    fun buildTransactionsState(): FilterSort {
        val transactions =
            transactionsSort.sort(
                searchFilter.filter(dateRangeFilter.filter(transactions ?: listOf()))
            )
        return FilterSort(isDateSorted(), isDateFilterOnly(), isSortedByDateDesc(),
            transactions)
    }

    override fun onCleared() {
        super.onCleared()
        transactions = null
    }

    fun loadTransactions(cardCustId: String) {
        // A fetch that returned an empty list causes a new fetch on every load.
        if (transactions.isNullOrEmpty()) {
            fetchTransactions(cardCustId, false)
        } else resultLiveData.postValue(Event(Success(items)))
    }

    fun refresh() = rebuildItems()

    fun search(query: String?) {
        // A null query is replaced by an empty string before the filter is updated.
        searchFilter.updateQuery((query ?: ""))
        refresh()
    }
}
