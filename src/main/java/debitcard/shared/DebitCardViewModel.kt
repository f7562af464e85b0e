package debitcard.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.debitcard.model.SelectionMode
import app.event3.Event2
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import javax.inject.Inject

/** State of the debit-card task shared by DebitCardActivity and its fragments. */
class DebitCardViewModel @Inject constructor() : ViewModel() {

    private val countrySelection = MutableLiveData<Event2<Pair<SelectionMode, List<String>>?>>()

    /** The details of the card the task works on, once a screen has loaded them. */
    private var cardDetails: DebitCardDetailsResponse? = null

    val isCardLoaded: Boolean
        get() = cardDetails != null

    fun setCardDetails(details: DebitCardDetailsResponse?) {
        cardDetails = details
    }

    private var saveCallback: (() -> Unit)? = null

    private var saveEnabled = false

    /** The action the task's save button runs for the open screen; null when no screen saves. */
    fun setSaveCallback(callback: (() -> Unit)?) {
        saveCallback = callback
    }

    /** Whether the task's save button is enabled. */
    fun setSaveEnabled(enabled: Boolean) {
        saveEnabled = enabled
    }

    /** The account number of the loaded card; null while no card is loaded. */
    fun getAccountNumber(): String? = cardDetails?.cardDetail?.accountNumber

    /**
     * The countries last chosen on the country screens (allow or decline, and their codes; null
     * when none), for the screen that saves them.
     */
    fun getCountrySelection(): LiveData<Event2<Pair<SelectionMode, List<String>>?>> = countrySelection

    fun setCountrySelection(selection: Pair<SelectionMode, List<String>>?) {
        countrySelection.value = Event2(selection)
    }

    /**
     * Picks the first screen from the intent: the cards list when asked for, a transaction when a
     * reference number is given (opened from a notification), the order-card flow when an account id
     * is given, else the details of the card in the intent.
     */
    fun resolveFlow(getCardsList: Boolean, hasReferenceNumber: Boolean, hasAccountId: Boolean): DebitCardFlow =
        when {
            getCardsList -> DebitCardFlow.CARDS_LIST_FLOW
            hasReferenceNumber -> DebitCardFlow.TRANSACTION_FLOW
            hasAccountId -> DebitCardFlow.ORDER_CARD
            else -> DebitCardFlow.CARDS_DETAILS_FLOW
        }
}
