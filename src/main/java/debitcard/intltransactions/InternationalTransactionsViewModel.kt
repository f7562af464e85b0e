/*
 * Loads a card's cross-border switch and its geo-location allow or decline lists alongside a
 * country list, turns them into rows (message, toggle, description) and saves the user's edits
 * back. fetchInternationalTransactionsSettings fills countryList and cardDetailsResponse, derives
 * internationalEnabled, rebuilds uiItems and posts them on countryListResult.
 * toggleInternationalEnabled and updateSelection change the editable state, rebuild the rows,
 * recompute hasChanges and post the rows again. submitSelectedInternationalCountries resolves
 * which allow and decline lists to send and reports on saveResult. Country names in descriptions
 * come from countryList, so the rows only read well once the fetch has completed.
 */
package debitcard.intltransactions

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import app.debitcard.usecases.CountryListUseCase
import app.debitcard.usecases.DebitCardDetailsUseCase
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.CountryListItem
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import data.transactioncontrols.TransactionControlsSaver
import debitcard.support.CardPhoneNumbers
import debitcard.intltransactions.items.MessageItem
import debitcard.intltransactions.items.SelectionDescriptionItem
import debitcard.intltransactions.items.ToggleItem
import app.debitcard.model.SelectionMode
import utils.trackClick
import en.yesNo
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InternationalTransactionsViewModel @Inject constructor(
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val getCountryListUIUseCase: CountryListUseCase,
    private val saveInternationalTransactionsNetUseCase: TransactionControlsSaver,
    private val resources: Resources,
    private val dispatcherProvider: DispatcherProvider,
    private val siteCatalyst: AnalyticsTracker,
) : ViewModel() {

    /**
     * Despite its name this carries the whole row list, and it also receives Failure from
     * exceptionHandler.
     */
    private val countryListResultMutable = MutableLiveData<Resource<List<ListItem2>>>()
    val countryListResult: LiveData<Resource<List<ListItem2>>> = countryListResultMutable

    private val saveResultMutable = MutableLiveData<Resource<Boolean>>()
    val saveResult: LiveData<Resource<Boolean>> = saveResultMutable

    private val hasChangesMutable = MutableLiveData<Boolean>()
    val hasChanges: LiveData<Boolean> = hasChangesMutable

    /**
     * Failures escaping a coroutine launched with this handler are posted on countryListResult,
     * including failures from the save coroutine.
     */
    private val exceptionHandler = ExceptionHandler()

    /**
     * Every post sends this same list instance, also exposed by items, so each rebuild changes the
     * contents observers already hold.
     */
    private val uiItems: ArrayList<ListItem2> = arrayListOf()
    val items: ArrayList<ListItem2> get() = uiItems

    /**
     * Holds the inverse of the server's isCrossBorderActive; it stays true while no card details
     * are known.
     */
    var internationalEnabled: Boolean = true

    var countryList: List<CountryListItem>? = null
    /**
     * Null means the user has made no explicit choice; otherwise it holds the mode and the chosen
     * country codes.
     */
    var selectedCountries: Pair<SelectionMode, List<String>>? = null

    var cardDetailsResponse: DebitCardDetailsResponse? = null

    /**
     * Set only through updateSelection; when true with no selection, submitting clears the stored
     * lists.
     */
    private var countrySelectionActive: Boolean = false

    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            countryListResultMutable.postValue(Failure(exception))
        }
    }

    /**
     * Rows are rebuilt before hasChanges is recomputed and the rows are reposted, so observers see
     * the new toggle state.
     */
    fun toggleInternationalEnabled(isChecked: Boolean) {
        internationalEnabled = isChecked
        rebuildItems()
        updateHasChanges()
        countryListResultMutable.postValue(Success(uiItems))
    }

    /**
     * Refetches only when a loaded country list is empty or no card details exist; a null
     * countryList alongside existing details does not trigger a fetch.
     */
    fun fetchSettingsIfNeeded(cardCustid: String) {
        if ((countryList?.isEmpty() == true) || (cardDetailsResponse == null)) {
            fetchInternationalTransactionsSettings(cardCustid)
        }
    }

    /**
     * Loading is set synchronously on the caller's thread, and the work then runs on the io
     * dispatcher.
     */
    fun submitSelectedInternationalCountries(cardCustId: String) {
        saveResultMutable.value = Loading()
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            try {
                val geoLocation = cardDetailsResponse?.controlSettings?.controls?.declines?.geoLocations
                var allowedCountryList: List<String>? = null
                var declinedCountryList: List<String>? = null
                // Priority: an explicit selection wins, then an active selection with nothing
                // chosen, and otherwise the card's current lists are resent unchanged.
                when {
                    selectedCountries != null -> {
                        // Any mode other than ALLOW fills the decline list and leaves the allow
                        // list null.
                        when (selectedCountries?.first) {
                            SelectionMode.ALLOW -> {
                                allowedCountryList = selectedCountries?.second
                            }

                            else -> {
                                declinedCountryList = selectedCountries?.second
                            }
                        }
                    }

                    // Clears whichever side currently holds entries and leaves the other null; for
                    // example an existing decline list [FR] sends declined = empty and allowed =
                    // null.
                    countrySelectionActive -> {
                        when {
                            geoLocation?.declineLocations?.isNotEmpty() == true -> {
                                declinedCountryList = emptyList()
                            }

                            geoLocation?.allowLocations?.isNotEmpty() == true -> {
                                allowedCountryList = emptyList()
                            }

                            else -> {
                                allowedCountryList = emptyList()
                                declinedCountryList = emptyList()
                            }
                        }
                    }

                    else -> {
                        allowedCountryList = geoLocation?.allowLocations
                        declinedCountryList = geoLocation?.declineLocations
                    }
                }

                // Nothing resolved: send empty lists for both sides
                if (allowedCountryList == null && declinedCountryList == null) {
                    allowedCountryList = emptyList()
                    declinedCountryList = emptyList()
                }

                // The second argument is inverted, so switching international off sends true; the
                // decline list comes before the allow list.
                saveInternationalTransactionsNetUseCase.saveTransactionControls(
                    cardCustId,
                    !internationalEnabled,
                    declinedCountryList,
                    allowedCountryList,
                )
                saveResultMutable.postValue(Success(true))
                // Analytics runs only after a successful save, and it is inside the try, so an
                // exception from it posts Failure after Success.
                sendAnalytics(allowedCountryList, declinedCountryList)
            } catch (e: Exception) {
                saveResultMutable.postValue(Failure(throwable = e))
            }
        }
    }

    /**
     * The allow flag reflects whether the allowed list is non-empty; a null allowed list passes
     * null to yesNo.
     */
    private fun sendAnalytics(allowedList: List<String>?, declineList: List<String>?) {
        val analyticsData = HashMap<String, String>().apply {
            put(
                "analytics.InternationalTransactions",
                "allow:${allowedList?.isNotEmpty().yesNo()},countries:${joinSelectedCountries(allowedList, declineList)}",
            )
        }

        siteCatalyst.trackClick(
            link = "International Transactions",
            data = analyticsData,
        )
    }

    /**
     * Prefers the allowed list; for example allowed [US, CA] gives "US,CA". When both lists are
     * empty or null it returns null, which the string template renders as the text null.
     */
    private fun joinSelectedCountries(
        allowedList: List<String>?,
        declineList: List<String>?,
    ): String? {
        return when {
            !allowedList.isNullOrEmpty() -> allowedList.joinToString(",")
            !declineList.isNullOrEmpty() -> declineList.joinToString(",")
            else -> null
        }
    }

    /**
     * With no selection, or a selection with neither mode, the item carries null text.
     */
    fun getSelectionDescription(): SelectionDescriptionItem {
        val list: List<String> = selectedCountries?.second ?: emptyList()

        val text: String? = when (selectedCountries?.first) {
            SelectionMode.ALLOW -> allowedCountriesText(list)
            SelectionMode.DECLINE -> declinedCountriesText(list)
            else -> null
        }
        return SelectionDescriptionItem(text)
    }

    fun updateSelection(
        selectedCountryCodes: Pair<SelectionMode, List<String>>?,
        isSelectionActive: Boolean = false,
    ) {
        selectedCountries = selectedCountryCodes
        countrySelectionActive = isSelectionActive
        rebuildItems()
        updateHasChanges()
        countryListResultMutable.postValue(Success(uiItems))
    }

    /**
     * With no card details the baseline is true, so the switch only counts as changed once it is
     * turned off.
     */
    fun isCrossBorderChanged(): Boolean {
        val existingInternationalActive =
            cardDetailsResponse?.controlSettings?.controls?.declines?.isCrossBorderActive?.not() ?: true
        return internationalEnabled != existingInternationalActive
    }

    /**
     * True when any one check holds, so a pending cleared restriction alone enables saving.
     */
    fun updateHasChanges() {
        hasChangesMutable.value = isCrossBorderChanged()
                || hasCountryChanges()
                || hasLocationRestrictions()
    }

    /**
     * Compares with list equality, which is order-sensitive: a selection [CA, US] against stored
     * [US, CA] counts as changed. With no selection there are no country changes.
     */
    fun hasCountryChanges(): Boolean {
        val geoLocation = cardDetailsResponse?.controlSettings?.controls?.declines?.geoLocations
        val currentSelection = selectedCountries ?: return false
        val selected = currentSelection.second ?: emptyList()

        return when (currentSelection.first) {
            SelectionMode.ALLOW -> selected != (geoLocation?.allowLocations ?: emptyList<String>())
            SelectionMode.DECLINE -> selected != (geoLocation?.declineLocations ?: emptyList<String>())
            else -> false
        }
    }

    /**
     * True only when selection is active and the card currently has allow or decline entries,
     * which submitting would clear.
     */
    private fun hasLocationRestrictions(): Boolean {
        val geoLocation = cardDetailsResponse?.controlSettings?.controls?.declines?.geoLocations
        return (geoLocation?.allowLocations?.isNotEmpty() == true ||
                geoLocation?.declineLocations?.isNotEmpty() == true) && countrySelectionActive
    }

    /**
     * Callers must pass a non-empty list, since the first code is always read. For [US, CA, MX]
     * the text uses the name for US and the count 2; a single code uses the shorter string.
     */
    fun allowedCountriesText(allowedCountryList: List<String>): String =
        if (allowedCountryList.size > 1) {
            resources.getString(
                R.string.international_transactions_allow_only_with_countries,
                findCountryNameFromCode(allowedCountryList.first()),
                (allowedCountryList.size - 1),
            )
        } else {
            resources.getString(
                R.string.international_transactions_allow_only_country,
                findCountryNameFromCode(allowedCountryList.first()),
            )
        }

    /**
     * Mirrors allowedCountriesText with the decline strings, under the same non-empty
     * precondition.
     */
    fun declinedCountriesText(declinedCountryList: List<String>): String =
        if (declinedCountryList.size > 1) {
            resources.getString(
                R.string.international_transactions_decline_only_with_countries,
                findCountryNameFromCode(declinedCountryList.first()),
                (declinedCountryList.size - 1),
            )
        } else {
            resources.getString(
                R.string.international_transactions_decline_only_country,
                findCountryNameFromCode(declinedCountryList.first()),
            )
        }

    /**
     * When the card has both lists, the decline description wins; with neither, the text is null.
     */
    fun getDefaultDescription(): SelectionDescriptionItem {
        val geoLocation = cardDetailsResponse?.controlSettings?.controls?.declines?.geoLocations

        val td = geoLocation?.declineLocations
        val declinedLocations = if (td == null || td.isEmpty()) null else {
            declinedCountriesText(td)
        }
        val text: String? =
            declinedLocations ?: run {
                val ta = geoLocation?.allowLocations
                if (ta == null || ta.isEmpty()) null else {
                    allowedCountriesText(ta)
                }
            }
        return SelectionDescriptionItem(text)
    }

    /**
     * Rows are always message then toggle; the description row is added only while international
     * is enabled.
     */
    fun rebuildItems() {
        uiItems.clear()

        val message = resources.getString(R.string.international_transaction_message)
        uiItems.add(MessageItem(message))

        uiItems.add(ToggleItem(internationalEnabled))

        if (!internationalEnabled) return

        // The stored lists are described only when the user has made no choice and selection is
        // not active.
        if (selectedCountries == null && !countrySelectionActive) {
            uiItems.add(getDefaultDescription())
        } else {
            uiItems.add(getSelectionDescription())
        }
    }

    /**
     * Loads the settings of the card; a forced refresh fetches the card's details again instead of
     * reading the cached ones. A null id means the card whose details are already loaded.
     */
    fun fetchSettings(cardCustid: String?, forceRefresh: Boolean) {
        // Unlike fetchSettingsIfNeeded this always fetches; with no id and no cached details an
        // empty id is passed on.
        fetchInternationalTransactionsSettings(cardCustid ?: CardPhoneNumbers.getCachedCardDetails()?.cardDetail?.cardCustId.orEmpty(), forceRefresh)
    }

    /**
     * Loading is set synchronously, then both loads run in parallel on io while the results are
     * applied on the scope's own dispatcher. A failure in either load reaches exceptionHandler,
     * which posts Failure instead of rows.
     */
    fun fetchInternationalTransactionsSettings(cardCustid: String, forceRefresh: Boolean = false) {
        countryListResultMutable.setValue(Loading())
        viewModelScope.launch(exceptionHandler) {
            val countriesListDefered = async(dispatcherProvider.io) { getCountryListUIUseCase.getCountryList() }
            val transactionControlsDefered =
                async(dispatcherProvider.io) { getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustid, forceRefresh) }
            countryList = countriesListDefered.await()
            cardDetailsResponse = transactionControlsDefered.await()
            // Reloading overwrites any unsaved toggle change, while selectedCountries is left as
            // it was.
            internationalEnabled =
                cardDetailsResponse?.controlSettings?.controls?.declines?.isCrossBorderActive?.not() ?: true
            rebuildItems()
            countryListResultMutable.postValue(Success(uiItems))
        }
    }

    /**
     * Unknown codes, or a list not yet loaded, give an empty name.
     */
    fun findCountryNameFromCode(countryCode: String): String =
        countryList?.find { it.countryCode == countryCode }?.countryName.orEmpty().trim()

    /**
     * Drops the loaded data and the selection so the cleared model holds nothing.
     */
    override fun onCleared() {
        uiItems.clear()
        countryList = null
        cardDetailsResponse = null
        selectedCountries = null
        super.onCleared()
    }
}
