package app.ui.screens

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debitcard.controls2.SaveTransactionControlsApi
import app.debitcard.controls2.TransactionControlsApi
import app.debitcard.usecases.DebitCardDetailsUseCase
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.recycler.ListItem
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import app.ui.recycler.control.TransactionControlItem
import app.ui.recycler.title.TitleItem
import dispatchers.DispatcherProvider
import en.isChannelAllowed
import en.isChannelNotDeclined
import en.yesNo
import utils.trackClick
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Loads the transaction controls and the card details in parallel and builds a title plus one
 * toggle item per control. It tracks each toggle against its loaded state to decide whether submit
 * is enabled. On submit it saves the codes of unchecked categories and then sends an analytics
 * summary.
 */
class TransactionMethodsViewModel @Inject constructor(
    private val getTransactionMethodsUIUseCase: TransactionControlsApi,
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val saveTransactionMethodsNetUseCase: SaveTransactionControlsApi,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    /**
     * Emits Loading, then either Success with the built items or Failure through LoadErrorHandler
     * when either fetch throws.
     */
    private val mutableTransactionMethods = MutableLiveData<Resource<List<ListItem>>>()
    val transactionMethods: LiveData<Resource<List<ListItem>>> = mutableTransactionMethods

    private val mutableSubmitResult = MutableLiveData<Resource<Boolean>>()
    val submitResult: LiveData<Resource<Boolean>> = mutableSubmitResult
    private val mutableCanSubmit = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = mutableCanSubmit
    private val exceptionHandler = LoadErrorHandler(this)
    /**
     * buildListItems fills initialStates from the card's channel settings. currentStates only
     * holds categories the user has toggled since the last fetch.
     */
    val initialStates = mutableMapOf<String, Boolean>()
    val currentStates = mutableMapOf<String, Boolean>()

    /**
     * Kept so the analytics summary can list every control by name after a submit.
     */
    private var controlItems: List<DebitCardTransactionControlsItem>? = null

    fun refreshTransactionMethods(cardCustid: String) {
        fetchTransactionMethodDetails(cardCustid)
    }

    fun submitChanges(cardCustid: String) {
        // Set on the calling thread so observers see Loading before the IO work starts. Later
        // updates run on the IO dispatcher, so they use postValue.
        mutableSubmitResult.value = Loading()
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                // The save receives only the codes that end up unchecked, not the full state map.
                saveTransactionMethodsNetUseCase.saveTransactionControls(cardCustid, getChangedCategoryCodes())
                mutableSubmitResult.postValue(Success(true))
                // Runs after Success is posted, so an exception thrown while tracking reaches the
                // catch and posts Failure after Success.
                trackTransactionMethods()
            } catch (exception: Exception) {
                mutableSubmitResult.postValue(Failure(exception))
            }
        }
    }

    private fun trackTransactionMethods() {
        // Recomputed from the same maps as the save, so the summary matches the codes just sent.
        val changes = getChangedCategoryCodes()
        val data = hashMapOf("analytics.TransactionMethods" to "${buildAnalyticsSummary(changes)}")

        siteCatalyst.trackClick(
            link = "Transaction Methods",
            data = data
        )
    }

    private fun buildAnalyticsSummary(changes: List<String>): String? {
        // Returns null when no items have been loaded, and the string template in
        // trackTransactionMethods then renders it as the text "null". Each control becomes its
        // name, a colon and enabled.yesNo(), with entries joined by commas.
        return controlItems?.joinToString(",") { c ->
            val enabled = !changes.contains(c.categoryCode)
            "${c.name}:${enabled.yesNo()}"
        }
    }

    fun setCategoryChecked(categoryCode: String, isChecked: Boolean) {
        currentStates[categoryCode] = isChecked

        if (currentStates.isEmpty()) {
            mutableCanSubmit.value = false
            return
        }

        // Submit is enabled as soon as any toggled category differs from its loaded state. A
        // category turned off and back on matches again, so canSubmit can return to false. A code
        // with no initial state compares against null and counts as changed.
        for ((category, latestSelectionState) in currentStates) {
            if (latestSelectionState != initialStates[category]) {
                mutableCanSubmit.value = true
                return
            }
        }

        mutableCanSubmit.value = false
    }

    override fun onCleared() {
        initialStates.clear()
        currentStates.clear()
        controlItems = null
        super.onCleared()
    }

    fun buildListItems(
        controlItems: List<DebitCardTransactionControlsItem>?,
        debitCardDetailsResponse: DebitCardDetailsResponse
    ): List<ListItem> {
        this.controlItems = controlItems
        val items = mutableListOf<ListItem>()
        items.add(TitleItem(resources.getString(R.string.transaction_methods_title_message)))
        controlItems?.forEach {
            // allowChannels takes precedence when present, then declineChannels. With neither list
            // present, the control defaults to checked.
            val isChecked = if (debitCardDetailsResponse.controlSettings?.controls?.declines?.channels?.allowChannels != null) {
                debitCardDetailsResponse.controlSettings.controls.declines.channels.isChannelAllowed(it.categoryCode)
            } else if (debitCardDetailsResponse.controlSettings?.controls?.declines?.channels?.declineChannels != null) {
                debitCardDetailsResponse.controlSettings.controls.declines.channels.isChannelNotDeclined(it.categoryCode)
            } else {
                true
            }
            items += TransactionControlItem(
                item = it,
                isSelected = isChecked
            )
            // If a category code appears twice, the later item's state overwrites the earlier one.
            initialStates[it.categoryCode] = isChecked
        }
        return items
    }

    fun fetchTransactionMethodDetails(cardCustid: String) {
        mutableTransactionMethods.value = Loading()
        // Clears toggles from before the refresh so they aren't compared against the new initial
        // states. initialStates is not cleared, so codes absent from a new load keep their old
        // values.
        currentStates.clear()
        // An exception from either await fails this coroutine and reaches exceptionHandler, which
        // posts Failure instead of Success.
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            // Both requests start before either is awaited, so they run concurrently.
            val transactionMethodsDefered = async { getTransactionMethodsUIUseCase.fetchTransactionControls() }
            val debitCardDetailsDefered = async { getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustid, false) }

            val items = buildListItems(transactionMethodsDefered.await(), debitCardDetailsDefered.await())
            mutableTransactionMethods.postValue(Success(items))
            // Reset because currentStates was just cleared, so nothing differs yet from the loaded
            // states.
            mutableCanSubmit.postValue(false)
        }
    }

    /**
     * Reports only load failures. Submit failures are caught separately in submitChanges.
     */
    private class LoadErrorHandler(private val viewModel: TransactionMethodsViewModel): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.mutableTransactionMethods.postValue(Failure(exception))
        }

    }

    /**
     * Example: initial {A:true, B:false, C:false} and current {A:false, C:true} give A from the
     * toggled map and B from the untouched initial map. C was re-checked, so the result is [A, B].
     */
    fun getChangedCategoryCodes(): List<String> {
        // Creates a map of categories that are currently unchecked
        val changedChecked = currentStates.filter {
            it.value == false
        }
        // Creates a map of categories that were initially unchecked and have not been touched since
        val changedUnchecked = initialStates.filter {
            // Null means the user has not toggled this category since the last fetch.
            val latestSelectionState = currentStates[it.key]
            when {
                it.value == false && latestSelectionState == null -> true
                else -> false
            }
        }

        // Merge the two maps
        // Return only the keys, which represent the list of unchecked categories
        return (changedChecked + changedUnchecked).keys.toList()
    }

}
