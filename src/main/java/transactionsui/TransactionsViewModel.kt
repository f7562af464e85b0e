/*
 * Loads one card's transactions on the IO dispatcher and publishes them to the fragment as a
 * Resource through LiveData. Each load cancels the previous job and posts Loading with the last
 * good rows. It then builds the search header followed by either the no-match row or the mapped
 * transactions. lastItems keeps the last successful list, so Loading and Failure states can still
 * carry rows. search stores the text in the use case and reruns the load.
 */
package transactionsui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.ui.recycler.ListItem2
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import transactionsdata.TransactionsUseCase
import transactionsempty.TransactionsEmptyStateMapper
import transactionserror.TransactionsErrorMapper
import transactionsheader.TransactionsHeaderMapper
import javax.inject.Inject

/** The transactions of one card, narrowed by the search text. */
class TransactionsViewModel @Inject constructor(
    private val transactionsUseCase: TransactionsUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val headerMapper: TransactionsHeaderMapper,
    private val emptyStateMapper: TransactionsEmptyStateMapper,
    private val errorMapper: TransactionsErrorMapper
) : ViewModel() {

    private val itemsState = MutableLiveData<Resource<List<ListItem2>>>()
    val items: LiveData<Resource<List<ListItem2>>> = itemsState

    private var lastItems: List<ListItem2>? = null

    private var loadJob: Job? = null

    fun loadTransactions(cardId: String, forceRefresh: Boolean = false) {
        // Only the newest load may publish, so a slow earlier result cannot overwrite a newer
        // search.
        loadJob?.cancel()
        itemsState.postValue(Loading(lastItems))
        loadJob = viewModelScope.launch(dispatcherProvider.io) {
            try {
                val transactions = transactionsUseCase.loadTransactions(cardId, forceRefresh)
                // An empty result becomes the no-match row only while a search is active; an
                // unfiltered empty list goes through toItems like any other.
                val rows = if (transactions.isEmpty() && transactionsUseCase.isFiltered) {
                    emptyStateMapper.map()
                } else {
                    transactionsUseCase.toItems(transactions)
                }
                val items = headerMapper.map(transactionsUseCase.searchText) + rows
                // Publishing is skipped if this job was cancelled while mapping, because a newer
                // load now owns the state.
                ensureActive()
                lastItems = items
                itemsState.postValue(Success(items))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                itemsState.postValue(errorMapper.map(e, lastItems))
            }
        }
    }

    /** Narrows the list to the text (the cached transactions are filtered again, not re-fetched). */
    fun search(cardId: String, text: String) {
        transactionsUseCase.search(text)
        loadTransactions(cardId)
    }
}
