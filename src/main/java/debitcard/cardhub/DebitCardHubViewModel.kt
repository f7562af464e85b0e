/*
 * Loads the debit card list off the main thread and turns each active card into list items, a card
 * image block followed by its management rows, published as a Resource through cards. Each card's
 * lock state comes either from the fetched response or from lockOverrides, a map keyed by
 * cardCustId that is seeded on fetch, set when a lock is requested, and flipped back on cancel or
 * failure. lockDebitCard reports progress through one-shot events in lockResult, while
 * onCardLockChanged rebuilds the list so each shown switch matches its stored override.
 */
package debitcard.cardhub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevan.debitcard.network.response.cardslist.DebitCardsListResponse
import dispatchers.DispatcherProvider
import app.event3.Event2 as Event
import en.filterActiveCards
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.recycler.ListItem2 as ListItem
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import debitcard.usecase.DebitCardUseCases

class DebitCardHubViewModel @Inject constructor(
    private val debitCardHubUseCases: DebitCardUseCases,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val mutableCards = MutableLiveData<Resource<List<ListItem>>>()
    val cards: LiveData<Resource<List<ListItem>>> = mutableCards

    private val mutableLockResult =
        MutableLiveData<Event<Resource<Boolean>>>()
    val lockResult: LiveData<Event<Resource<Boolean>>> = mutableLockResult

    /**
     * Last fetched response, reused when the list is rebuilt after a lock change; null until a
     * fetch returns and again after onCleared.
     */
    var cardsResponse: DebitCardsListResponse? = null

    // Holds the latest lock state keyed by cardCustId. Applied as an overlay only when
    // rebuilding the list after a lock change.
    private val lockOverrides = mutableMapOf<String, Boolean>()

    override fun onCleared() {
        super.onCleared()
        cardsResponse = null
        lockOverrides.clear()
    }

    private fun storeLockOverride(locked: Boolean, cardCustId: String) {
        lockOverrides[cardCustId] = locked
    }

    private fun isCardLocked(cardCustId: String): Boolean =
        cardsResponse?.cards?.firstOrNull { it.custCardId == cardCustId }?.isCardLocked ?: false

    /** Effective lock state for a card; the stored override wins when [useOverrides] is set. */
    fun resolveLockState(cardCustid: String, useOverrides: Boolean): Boolean =
        if (useOverrides) {
            lockOverrides[cardCustid] ?: isCardLocked(cardCustid)
        } else {
            isCardLocked(cardCustid)
        }

    fun buildCardItems(
        response: DebitCardsListResponse?,
        useOverrides: Boolean = false
    ) {
        val container = mutableListOf<ListItem>()
        // A null response or card list yields an empty Success list rather than a failure.
        val cards = response?.cards.filterActiveCards() ?: emptyList()
        for (card in cards) {
            container.addAll(
                debitCardHubUseCases.debitCardImageUIUseCase.fetchTransactions(
                    card.lastFourDigits,
                    card.expireDate
                )
            )
            container.addAll(
                debitCardHubUseCases.manageCardRowUIUseCase.loadCardRows(
                    cardCustId = card.custCardId,
                    isActive = card.isControlsEnrolled,
                    isLocked = resolveLockState(card.custCardId, useOverrides),
                    cardStatus = card.statusDetails.status
                )
            )
        }
        // postValue lets this be called both from the io coroutine and from the main thread when a
        // lock alert is cancelled.
        mutableCards.postValue(Success(container))
    }

    fun onCardLockChanged(locked: Boolean, cardCustid: String) {
        // Stores the opposite of locked, because callers pass the state that was rejected or
        // failed; for locked = true the card is shown unlocked again.
        storeLockOverride(!locked, cardCustid)
        buildCardItems(cardsResponse, useOverrides = true)
    }

    fun fetchDebitCardsList() {
        // Set synchronously so observers see Loading before the coroutine starts; this needs a
        // main-thread caller.
        mutableCards.value = Loading()
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                cardsResponse = debitCardHubUseCases.getDebitCardsListNetUseCase.loadDebitCardsList(false)
                // Seeds overrides with the server state, so later rebuilds that use overrides
                // start from the fetched values for cards not yet changed.
                cardsResponse?.cards.filterActiveCards()?.forEach { card ->
                    storeLockOverride(card.isCardLocked, card.custCardId)
                }
                buildCardItems(cardsResponse)
            } catch (e: Exception) {
                mutableCards.postValue(Failure(e))
            }
        }
    }

    fun lockDebitCard(locked: Boolean, cardCustid: String) {
        // Record the requested state before the request completes.
        storeLockOverride(locked, cardCustid)
        // Set directly rather than posted, so this must be called on the main thread, as the
        // fragment does.
        mutableLockResult.value = Event(Loading())
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                debitCardHubUseCases.lockDebitCardNetUseCase.lockCard(cardCustid, locked, true)
                mutableLockResult.postValue(Event(Success(true)))
            } catch (e: Exception) {
                mutableLockResult.postValue(Event(Failure(e)))
                // Roll back the stored lock state if the request fails
                onCardLockChanged(locked, cardCustid)
            }
        }
    }
}
