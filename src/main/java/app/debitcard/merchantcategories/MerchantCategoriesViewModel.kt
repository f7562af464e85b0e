/*
 * Loads a card's merchant category controls, tracks the user's toggles against the loaded state
 * and saves the resulting deselected codes. fetchMerchantCategories requests the control catalogue
 * and the card details concurrently, then buildCategoryItems turns them into list items and
 * records each category's starting state in originalSelections. updateCategorySelection records
 * toggles in pendingChanges, and getChangedCategoryCodes merges both maps into the code list that
 * submitChanges saves and reportAnalytics reports. Results reach the UI through three LiveData
 * streams: categories, submitResult and unchanged.
 */
package app.debitcard.merchantcategories

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import app.debitcard.controls.ControlsFetcher
import app.debitcard.controls.ControlsSaver
import app.debitcard.usecases.DebitCardDetailsUseCase
import en.isMccAllowed
import en.isMccNotDeclined
import en.yesNo
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.recycler.ListItem
import app.ui.recycler.control.TransactionControlItem
import app.ui.recycler.title.TitleItem
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import javax.inject.Inject
import utils.trackClick
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class MerchantCategoriesViewModel @Inject constructor(
    private val merchantCategoriesUseCase: ControlsFetcher,
    private val debitCardDetailsUseCase: DebitCardDetailsUseCase,
    private val saveMerchantCategoriesUseCase: ControlsSaver,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val siteCatalyst: AnalyticsTracker,
) : ViewModel() {

    private val _categories: MutableLiveData<Resource<List<ListItem>>> = MutableLiveData()
    val categories: LiveData<Resource<List<ListItem>>> = _categories

    private val _submitResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val submitResult: LiveData<Resource<Boolean>> = _submitResult

    private val _unchanged = MutableLiveData<Boolean>()
    val unchanged: LiveData<Boolean> = _unchanged

    /**
     * Installed only on the fetch coroutine, so a failure in either fetch reaches categories as
     * Failure, while submitChanges catches its own errors.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Keyed by category code, with insertion order following the control list, which fixes the
     * order of codes returned by getChangedCategoryCodes.
     */
    val originalSelections: MutableMap<String, Boolean> = LinkedHashMap()
    val pendingChanges: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Set by buildCategoryItems and read by formatSelections to name every control in the
     * analytics string.
     */
    private var controlItems: List<DebitCardTransactionControlsItem>? = null

    private fun reportAnalytics() {
        val trackProperties = HashMap<String, String>()
        val merchantData: String = getChangedCategoryCodes().formatSelections().toString()
        trackProperties["analytics.MerchantCategories"] = merchantData

        siteCatalyst.trackClick(
            link = "Merchant Categories",
            data = trackProperties,
        )
    }

    /**
     * The receiver is the list of deselected codes, and each control becomes name:yesNo(allowed),
     * where allowed means its code is absent from that list; for receiver [X], only the control
     * with code X is reported as not allowed.
     */
    private fun List<String>.formatSelections(): String? {
        return this@MerchantCategoriesViewModel.controlItems?.joinToString(",") { control ->
            val allowed = !this.contains(control.categoryCode)
            "${control.name}:${allowed.yesNo()}"
        }
    }

    fun loadMerchantCategories(cardCustid: String) = fetchMerchantCategories(cardCustid)

    fun submitChanges(cardCustid: String) {
        // Loading is set synchronously with setValue, so this must be called on the main thread,
        // while the IO coroutine has to post its results.
        _submitResult.value = Loading()
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                val changedCategories = getChangedCategoryCodes()
                saveMerchantCategoriesUseCase.saveTransactionControls(cardCustid, changedCategories)
                _submitResult.postValue(Success(true))
                // Analytics is sent only after the save returns without throwing.
                reportAnalytics()
            } catch (e: Exception) {
                _submitResult.postValue(Failure(e))
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; for example, with original A=true,
     * selecting A=false gives true, then selecting A=true again leaves pending {A=true}, which
     * matches the original, so false.
     */
    fun updateCategorySelection(categoryCode: String, selected: Boolean) {
        pendingChanges[categoryCode] = selected
        // True once any pending selection differs from the one loaded from the card details.
        _unchanged.value = pendingChanges.isNotEmpty() && pendingChanges.any { (code, value) ->
            value != originalSelections[code]
        }
    }

    override fun onCleared() {
        originalSelections.clear()
        pendingChanges.clear()
        controlItems = null
        super.onCleared()
    }

    fun buildCategoryItems(
        controls: List<DebitCardTransactionControlsItem>?,
        response: DebitCardDetailsResponse,
    ): List<ListItem> {
        controlItems = controls
        return buildList {
            add(TitleItem(resources.getString(R.string.merchant_category_title_message)))
            controls?.forEach { control ->
                val checked = if (response.controlSettings?.controls?.declines?.mccs?.allowMccsNames != null) {
                    response.controlSettings.controls.declines.mccs.isMccAllowed(control.categoryCode)
                } else if (response.controlSettings?.controls?.declines?.mccs?.declineMccsNames != null) {
                    response.controlSettings.controls.declines.mccs.isMccNotDeclined(control.categoryCode)
                } else {
                    true
                }
                add(TransactionControlItem(control, checked))
                // The map is not cleared here, so a reload overwrites entries with the same code
                // and keeps codes absent from the new list.
                originalSelections[control.categoryCode] = checked
            }
        }
    }

    fun fetchMerchantCategories(cardCustid: String) {
        _categories.value = Loading()
        // Dropping old toggles keeps getChangedCategoryCodes from mixing edits made against a
        // previous load.
        pendingChanges.clear()
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            // Both requests start before either is awaited, so they run concurrently; if either
            // throws, the launch fails and the exception handler posts Failure.
            val controlsDeferred: Deferred<List<DebitCardTransactionControlsItem>?> = async { merchantCategoriesUseCase.fetchTransactionControls() }
            val debitDeferred: Deferred<DebitCardDetailsResponse> = async { debitCardDetailsUseCase.getDebitCardDetails(cardCustid, false) }

            val controls: List<DebitCardTransactionControlsItem>? = controlsDeferred.await()
            val response: DebitCardDetailsResponse = debitDeferred.await()
            val items: List<ListItem> = buildCategoryItems(controls, response)
            _categories.postValue(Success(items))
            // Reset after each successful load, since the fresh originals have no pending edits
            // yet.
            _unchanged.postValue(false)
        }
    }

    // Codes of all categories that end up deselected; pending changes take precedence over the original state.
    fun getChangedCategoryCodes(): List<String> {
        // Example: original {A=true, B=false, C=false} and pending {A=false, C=true} give
        // deselected {A} and fromOriginal {B}, with C skipped as pending, so the result is [A, B].
        val deselected = pendingChanges.filter { !it.value }
        val fromOriginal = originalSelections.filter { !it.value && it.key !in pendingChanges }
        return (deselected + fromOriginal).keys.toList()
    }

    private class ViewModelExceptionHandler(
        private val viewModel: MerchantCategoriesViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Posts rather than sets because the failing coroutine runs on the IO dispatcher.
            viewModel._categories.postValue(Failure(exception))
        }
    }
}
