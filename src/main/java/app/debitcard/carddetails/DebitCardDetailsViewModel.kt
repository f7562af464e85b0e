/*
 * Loads a debit card's details, transaction controls and transactions on io threads, then flattens
 * them into one list of UI items published through items. fetchDebitCardDetails stores the
 * details, lock flag and controls, then chains into fetchTransactions, and both of its outcomes
 * end in buildItems. lockDebitCard reports only on lockState, except on failure, where it rebuilds
 * the list with the lock flag reverted. onCleared drops all cached state.
 */
package app.debitcard.carddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.data.CardDetailsUseCases
import dispatchers.DispatcherProvider
import app.card.items.CardDetailsItem
import en.isInactiveEmbossed
import en.maskAccountNumber
import app.event3.Event2
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import com.dralevan.debitcard.network.response.transactions.Transactions
import javax.inject.Inject
import kotlinx.coroutines.launch

class DebitCardDetailsViewModel @Inject constructor(
    private val debitCardDetailsUseCases: CardDetailsUseCases,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val itemsState = MutableLiveData<Event2<Resource<List<ListItem2>>>>()
    val items: LiveData<Event2<Resource<List<ListItem2>>>> = itemsState
    private val mutableLockState = MutableLiveData<Event2<Resource<Boolean>>>()
    val lockState: LiveData<Event2<Resource<Boolean>>> = mutableLockState
    /**
     * Reused by every buildItems call, which clears and refills it; observers receive copies, not
     * this list.
     */
    val itemList = arrayListOf<ListItem2>()
    var cardDetailsResponse: DebitCardDetailsResponse? = null
    var transactions: List<Transactions>? = null
    private var transactionControls: DebitCardTransactionControls? = null
    var locked = false

    fun lockDebitCard(isLock: Boolean, cardCustid: String) {
        // Set before the network call so that a rebuild sees the requested state; on success the
        // items list is not rebuilt here.
        locked = isLock
        mutableLockState.setValue(Event2(Loading()))
        viewModelScope.launch(dispatcherProvider.io) {

            try {
                val lockCardResponse = debitCardDetailsUseCases.lockDebitCardNetUseCase.lockCard(
                    cardCustid, isLock, true
                )
                mutableLockState.postValue(Event2(Success(true)))
            } catch (e: Exception) {
                mutableLockState.postValue(Event2(Failure(e)))
                // Reverts the flag: applyLockState negates its argument, so a failed lock request
                // with true leaves locked false and the rebuilt list shows the card as unlocked.
                applyLockState(locked)
            }
        }
    }

    /**
     * Inverts its argument rather than storing it, so callers pass the state being undone, not the
     * desired one.
     */
    fun applyLockState(isLock: Boolean) {
        locked = !isLock
        buildItems()
    }

    fun refresh(cardCustId: String) {
        fetchDebitCardDetails(cardCustId)
    }

    /**
     * Clears and refills the shared itemList, then posts a copy of it as the new value. Runs on the
     * main thread and on io threads, so one build at a time.
     */
    @Synchronized
    fun buildItems() {
        itemList.clear()
        // When the response or its cardDetail is null, the card sections are skipped and the list
        // holds only the clickable item, title and transaction rows.
        cardDetailsResponse?.cardDetail?.let { cardDetailsModel ->

            val cardEmbossedIssue = cardDetailsModel.isInactiveEmbossed()
            //Build the UI for Call us banner
            itemList.addAll(debitCardDetailsUseCases.callUsBannerUIUseCase.build(cardDetailsModel))
            //Build the UI for Card Image
            itemList.addAll(
                debitCardDetailsUseCases.debitCardImageUseCase.fetchTransactions(
                    cardDetailsModel.lastFourDigits, cardDetailsModel.expireDate
                )
            )
            itemList.addAll(
                debitCardDetailsUseCases.cardDetailsItemUIUseCase.build(
                    cardDetailsModel.maskAccountNumber()
                )
            )
            itemList.addAll(debitCardDetailsUseCases.reportLostOrStolenUIUseCase.build(cardEmbossedIssue))
            itemList.addAll(
                debitCardDetailsUseCases.lockCardUIUseCase.build(
                    locked, cardEmbossedIssue
                )
            )
            itemList.addAll(debitCardDetailsUseCases.debitCardNotificationUIUseCase.build(cardEmbossedIssue))
            itemList.addAll(
                debitCardDetailsUseCases.transactionControlUIUseCase.build(
                    cardDetailsResponse, transactionControls
                )
            )
        }

        val updatedDebitCardTransactions =
            debitCardDetailsUseCases.cardDetailsProcessTransactionsUIUseCase.process(transactions)

        itemList.add(CardDetailsItem.ClickableItemModel)
        itemList.add(CardDetailsItem.TitleModel)

        // The second argument is true only when transactions is non-null and non-empty.
        itemList.addAll(
            debitCardDetailsUseCases.getTransactionsUIUseCase.createTransactionsUIItemsList(
                updatedDebitCardTransactions, transactions.isNullOrEmpty().not(), true, false, true, null
            )
        )
        // Posting a snapshot keeps the published list unchanged when itemList is cleared by the
        // next build.
        val event = Event2(Success(itemList.toList()))
        itemsState.postValue(event)
    }

    fun fetchDebitCardDetails(cardCustId: String) {
        itemsState.postValue(Event2(Loading()))
        viewModelScope.launch(dispatcherProvider.io) {

            try {
                cardDetailsResponse = debitCardDetailsUseCases.detailsNetUseCase.getDebitCardDetails(
                    cardCustId, false
                )
                // A missing response or detail counts as unlocked.
                locked = cardDetailsResponse?.cardDetail?.isCardLocked ?: false
                transactionControls =
                    debitCardDetailsUseCases.getDebitCardTransactionControlsNetUseCase()
                // Runs in its own coroutine and posts Loading again, so observers may see two
                // Loading events before the items.
                fetchTransactions(cardCustId)
            } catch (e: Exception) {
                // A details or controls failure stops here; transactions are not fetched and no
                // items are built.
                val event = Event2(Failure<List<ListItem2>>(e))
                itemsState.postValue(event)
            }
        }
    }

    private fun fetchTransactions(cardCustId: String) {
        itemsState.postValue(Event2(Loading()))
        viewModelScope.launch(dispatcherProvider.io) {

            try {
                transactions = debitCardDetailsUseCases.getTransactionsNetUseCase.getTransactions(
                    cardCustId, false
                )
                buildItems()

            } catch (e: Exception) {
                // A transactions failure still builds the list, using whatever transactions held
                // before, which is null on a first load.
                buildItems()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        itemList.clear()
        cardDetailsResponse = null
        transactions = null
        transactionControls = null
        // Also clears the details use case's cache, so a later screen gets fresh details instead
        // of this card's cached ones.
        debitCardDetailsUseCases.detailsNetUseCase.clearCache()
    }
}
