/*
 * Backs a screen where the user picks countries to allow or decline for a debit card, exposing the
 * rows to show as a LiveData of Loading, Success or Failure. Loading starts in setupSelections,
 * which either uses a selection passed in or fetches the card's settings alongside the country
 * list on the io dispatcher. populateItems then builds the rows: a message, the mode switch, a
 * divider, and letter headers with one switch per country. While building the rows it also fills
 * selectedCountries, which every later select, remove and filter call reads and changes before
 * refreshList rebuilds the strip of chosen countries.
 */
package app.debitcard.selectcountries

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import com.dralevan.cms.network.model.CountryListItem
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import utils.trackClick
import en.yesNo
import app.ui.recycler.ListItem2
import items.ListItems
import app.ui.model.ListItems.CountrySwitchItem as SelectionModeItem
import app.debitcard.usecases.CountryListUseCase
import app.debitcard.usecases.DebitCardDetailsUseCase
import app.debitcard.model.SelectionMode
import app.tracking2.AnalyticsTracker
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SelectCountriesViewModel @Inject constructor(
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val getCountryListUIUseCase: CountryListUseCase,
    private val resources: Resources,
    private val dispatcherProvider: DispatcherProvider,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    private val state = MutableLiveData<Resource<List<ListItem2>>>()
    /**
     * Changed in place by most methods but replaced by filterCountries, so a list obtained earlier
     * from getListItems may no longer be the current one.
     */
    private var listItems = mutableListOf<ListItem2>()
    /**
     * Kept in selection order, so the last element is the most recently selected country;
     * refreshList relies on this.
     */
    private val selectedCountries = mutableListOf<CountryListItem>()
    private var selectionMode: SelectionMode = SelectionMode.DECLINE
    private var countryList: List<CountryListItem>? = null
    private var debitCardDetails: DebitCardDetailsResponse? = null
    /**
     * When set, isCountrySelected takes initial checks from these codes instead of the card's
     * settings.
     */
    private var selectedCountriesState: Pair<SelectionMode, List<String>>? = null
    /**
     * Set from forceRefresh; while true, isCountrySelected reports every unfiltered country as
     * unselected, so the list is built with nothing checked.
     */
    private var hasSavedSelection = false
    private val coroutineErrorHandler = CoroutineErrorHandler()

    fun getCountryList(): List<CountryListItem>? = countryList

    fun getDebitCardDetails(): DebitCardDetailsResponse? = debitCardDetails

    fun getStateLiveData(): LiveData<Resource<List<ListItem2>>> = state

    fun getListItems(): MutableList<ListItem2> = listItems

    fun getSelectedCountries(): List<CountryListItem> = selectedCountries

    fun getSelectionMode(): SelectionMode = selectionMode

    fun setCountryList(list: List<CountryListItem>?) {
        countryList = list
    }

    fun setDebitCardDetails(details: DebitCardDetailsResponse?) {
        debitCardDetails = details
    }

    fun setSelectionMode(mode: SelectionMode) {
        selectionMode = mode
    }

    fun setSelectionModeFlag(allow: Boolean) {
        selectionMode = if (allow) SelectionMode.ALLOW else SelectionMode.DECLINE
    }

    /**
     * With a saved selection only the country list is fetched; otherwise the card details are
     * fetched as well.
     */
    fun setupSelections(savedSelection: Pair<SelectionMode, List<String>>?, cardCustid: String, forceRefresh: Boolean) {
        hasSavedSelection = forceRefresh
        if (savedSelection != null) {
            selectedCountriesState = savedSelection
            sendSavedSelections()
        } else {
            fetchInternationalTransactionsSettings(cardCustid)
        }
    }

    /**
     * Loads the screen for the card: the selection made earlier on these screens when there is
     * one, else the card's own settings. The card's details are fetched by its id, so the account
     * number is not needed for them.
     */
    fun loadSelection(selectedCountries: Pair<SelectionMode, List<String>>?, cardCustId: String, accountNumber: String?) {
        setupSelections(selectedCountries, cardCustId, false)
    }

    /**
     * Does nothing when no saved selection is stored.
     */
    fun sendSavedSelections() {
        selectedCountriesState?.let { savedSelection ->
            state.value = Loading()
            viewModelScope.launch(dispatcherProvider.io + coroutineErrorHandler) {
                setCountryList(getCountryListUIUseCase.getCountryList())
                // Must come before populateItems, which reads the mode into the switch row.
                setSelectionMode(savedSelection.first)
                populateItems(countryList)
                state.postValue(Success(getListItems()))
            }
        }
    }

    // Allowed locations take precedence; declined locations are only checked when none are allowed.
    fun isCountrySelectedInSettings(countryCode: String): Boolean {
        val allowLocations = debitCardDetails?.controlSettings?.controls?.declines?.geoLocations?.allowLocations
        if (!allowLocations.isNullOrEmpty()) return allowLocations.contains(countryCode)
        val declineLocations = debitCardDetails?.controlSettings?.controls?.declines?.geoLocations?.declineLocations
        return if (!declineLocations.isNullOrEmpty()) declineLocations.contains(countryCode) else false
    }

    /**
     * Example: with saved selection (ALLOW, ["FR", "DE"]) and no force refresh, "FR" gives true
     * and "US" false; with shouldSearch true only the current in-memory selection counts.
     */
    fun isCountrySelected(countryCode: String, shouldSearch: Boolean): Boolean {
        return if (shouldSearch) {
            selectedCountries.any { it.countryCode == countryCode }
        } else {
            if (!hasSavedSelection) {
                if (selectedCountriesState == null) {
                    isCountrySelectedInSettings(countryCode)
                } else {
                    selectedCountriesState?.second?.let { list ->
                        if (list.isNotEmpty()) list.contains(countryCode) else false
                    } ?: false
                }
            } else {
                false
            }
        }
    }

    fun removeCountry(data: CountryListItem) {
        updateListItem(data, false)
        updateSelectedCountries(data, false)
        refreshList()
    }

    /**
     * Only the field changes; no rows are rebuilt and nothing is posted.
     */
    fun onSelectionModeChanged(allow: Boolean) {
        setSelectionModeFlag(allow)
    }

    fun selectCountry(data: CountryListItem, isSelected: Boolean) {
        updateSelectedCountries(data, isSelected)
        updateListItem(data, isSelected)
        refreshList()
    }

    /**
     * Swaps in a new switch row at the same index carrying the new checked flag; if the country
     * has no row, for example because it was filtered out, nothing changes.
     */
    private fun updateListItem(data: CountryListItem, isSelected: Boolean) {
        val item = listItems.firstOrNull { it is ListItems.CountrySwitchItem && it.country == data }
        item?.run {
            val index = listItems.indexOf(this)
            listItems.removeAt(index)
            listItems.add(index, ListItems.CountrySwitchItem(data, isSelected))
        }
    }

    /**
     * Removing before adding moves a reselected country to the end and never stores it twice.
     */
    fun updateSelectedCountries(data: CountryListItem, isSelected: Boolean) {
        if (selectedCountries.contains(data)) selectedCountries.remove(data)
        if (isSelected) selectedCountries.add(data)
    }

    /**
     * Index 2 places the strip after the message and mode switch and before the divider that
     * populateItems puts there, so at least two rows must already exist.
     */
    fun refreshList() {
        var isUpdated = listItems.removeAll { it is ListItems.HorizontalListItem }
        if (selectedCountries.isNotEmpty()) {
            // At most 10 selected countries are shown; when the limit is reached the last one is marked.
            val countriesItem = selectedCountries
                .sortedWith(compareBy { it.countryName })
                .take(10)
                .map { ListItems.SelectableCountry(countryListItem = it) }
                .toMutableList()
            // Index of the newest selection in the sorted strip, or -1 if the cap cut it off.
            // Example: with 12 selected, the first 10 by name are shown, and position becomes 9
            // with that last chip marked.
            var position = countriesItem.indexOfFirst { it.countryListItem == selectedCountries.last() }
            if (countriesItem.size == 10) {
                position = countriesItem.last().let {
                    it.isSelected = true
                    countriesItem.indexOf(it)
                }
            }
            listItems.add(2, ListItems.HorizontalListItem(items = countriesItem, scrollPosition = position))
            isUpdated = true
        }
        // Nothing is posted when no strip existed and none was added; callers that rebuild the
        // list post afterwards.
        if (isUpdated) state.postValue(Success(data = listItems))
    }

    /**
     * Clears and rebuilds the whole list; buildListItems refills selectedCountries before
     * refreshList reads them.
     */
    fun populateItems(list: List<CountryListItem>?) {
        val items = getListItems().also { it.clear() }
        val message = resources.getString(R.string.select_countries_message)
        items.add(ListItems.MessageItem(message))
        val selectionMode = getSelectionMode()
        items.add(SelectionModeItem(selectionMode))
        items.add(ListItems.DividerItem)
        items.addAll(buildListItems(list))
        refreshList()
    }

    /**
     * groupBy keeps the sorted order, so "Austria", "Albania", "Belgium" become "A", Albania,
     * Austria, "B", Belgium. A null list gives no rows. When isFiltered is true, checks come from
     * the current selection and selectedCountries is left unchanged.
     */
    fun buildListItems(list: List<CountryListItem>?, isFiltered: Boolean = false): List<ListItem2> {
        val items = mutableListOf<ListItem2>()
        val sortedList = list?.sortedWith(compareBy { it.countryName })
        val groupedList = sortedList?.groupBy { it.countryName.first() }
        groupedList?.forEach { (key, value) ->
            items.add(ListItems.TextItem(text = key.toString()))
            value.forEach {
                val isCountrySelected = isCountrySelected(it.countryCode, isFiltered)
                if (!isFiltered) updateSelectedCountries(it, isCountrySelected)
                items.add(ListItems.CountrySwitchItem(country = it, checked = isCountrySelected))
            }
        }
        return items
    }

    /**
     * Drops cached data and list contents when the ViewModel is destroyed.
     */
    override fun onCleared() {
        countryList = null
        debitCardDetails = null
        selectedCountries.clear()
        listItems.clear()
        super.onCleared()
    }

    /**
     * Both requests run at once as async children; a failure in either reaches
     * coroutineErrorHandler, which posts Failure. The mode becomes ALLOW only when the card has a
     * non-empty allowLocations list.
     */
    fun fetchInternationalTransactionsSettings(cardCustid: String) {
        state.value = Loading()
        viewModelScope.launch(dispatcherProvider.io + coroutineErrorHandler) {
            val countryListDeferred = async { getCountryListUIUseCase.getCountryList() }
            val debitCardDetailsDeferred = async { getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustid, false) }
            setCountryList(countryListDeferred.await())
            setDebitCardDetails(debitCardDetailsDeferred.await())
            val selectionModeSetting = debitCardDetails?.controlSettings?.controls?.declines?.geoLocations?.allowLocations
            setSelectionModeFlag(selectionModeSetting?.isNotEmpty() ?: false)
            populateItems(countryList)
            state.postValue(Success(getListItems()))
        }
    }

    /**
     * Case-insensitive prefix match; a null query becomes empty and matches every country. The
     * message, mode switch, divider and strip are kept, and the country rows are replaced, or a
     * placeholder is shown when nothing matches. Runs synchronously on the caller's thread.
     */
    fun filterCountries(query: String?) {
        val filteredCountries = countryList?.filter { it.countryName.startsWith(query.orEmpty(), true) }
        listItems = listItems.filterNot { it is ListItems.TextItem || it is ListItems.CountrySwitchItem || it is ListItems.PlaceholderItem }.toMutableList()
        if (filteredCountries.isNullOrEmpty()) {
            listItems.add(ListItems.PlaceholderItem)
        } else {
            listItems.addAll(buildListItems(filteredCountries, true))
        }
        state.postValue(Success(listItems))
    }

    /**
     * The value is "allow:" plus the yesNo of the mode, then "countries:" plus the codes in
     * selection order; with nothing selected, the string template writes null.
     */
    fun sendDoneAnalytics() {
        val properties = hashMapOf<String, String?>()
        val isAllowLocations = selectionMode == SelectionMode.ALLOW
        properties[ANALYTICS_SELECT_COUNTRIES] = "$KEY_ALLOW_LOWER_CASE:${isAllowLocations.yesNo()},$KEY_COUNTRIES:${joinSelectedCountryCodes()}"
        siteCatalyst.trackClick(SELECT_COUNTRIES, null, null, DONE, properties)
    }

    /**
     * Codes are sorted by country name, in the same pair shape setupSelections accepts as a saved
     * selection; returns null when nothing is selected.
     */
    fun getSelectionAndCodes(): Pair<SelectionMode, List<String>>? {
        return if (selectedCountries.isNotEmpty()) {
            val selectionMode = selectionMode
            val codes = selectedCountries
                .sortedWith(compareBy { it.countryName })
                .map { it.countryCode }

            selectionMode to codes
        } else {
            null
        }
    }

    private fun joinSelectedCountryCodes(): String? {
        return if (selectedCountries.isNotEmpty()) {
            selectedCountries.joinToString(",") { it.countryCode }
        } else {
            null
        }
    }

    /**
     * Catches uncaught exceptions from coroutines launched with it and posts Failure; postValue is
     * used because it runs on the io thread.
     */
    private inner class CoroutineErrorHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            state.postValue(Failure(throwable))
        }
    }

    /**
     * Event name, property key and field labels for the Done click tracked by sendDoneAnalytics.
     */
    companion object {
        private const val ANALYTICS_SELECT_COUNTRIES = "analytics.SelectCountries"
        private const val KEY_ALLOW_LOWER_CASE = "allow"
        private const val KEY_COUNTRIES = "countries"
        private const val SELECT_COUNTRIES = "Select Countries"
        private const val DONE = "Done"
    }
}
