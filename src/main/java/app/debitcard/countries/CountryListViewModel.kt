/*
 * Holds the country list being edited and the edit flag that shapes its rows. loadSelection sets
 * the status and the list. setCountries republishes the list as name-sorted CountryListEntry rows
 * stamped with the current edit flag. removeCountry trims only the raw list, and buildSelection
 * turns the raw list into the result.
 */
package app.debitcard.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.cms.network.model.CountryListItem
import model.CountryListEntry
import app.debitcard.model.SelectionMode
import javax.inject.Inject

class CountryListViewModel @Inject constructor(
) : ViewModel() {

    enum class EditMode {
        EDIT,
        DONE
    }

    /**
     * The raw list, which removals and buildSelection work on. The LiveData holds a sorted,
     * wrapped copy.
     */
    private var countries: List<CountryListItem>? = null
    var isEditMode: Boolean = false
        private set

    private val mutableCountries = MutableLiveData<List<CountryListEntry>>()
    val countriesLiveData: LiveData<List<CountryListEntry>> = mutableCountries
    private var status = SelectionMode.DECLINE

    fun setCountries(list: List<CountryListItem>?) {
        countries = list
        // Rows take isEditMode at the time of the call, so this must run after toggleEditMode to
        // show edit rows. For example, [Spain, Austria] becomes entries for Austria then Spain. A
        // null list posts null.
        mutableCountries.value = countries?.map {
            CountryListEntry(it, isEditMode)
        }?.sortedWith(SelectableCountryComparator())?.toList()

    }
    fun getSelectedCountries() : List<CountryListItem>? { return countries }

    private class SelectableCountryComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Casts each value, so it only works on CountryListEntry lists. compareValues puts a
            // null name before any other name.
            return compareValues((o1 as CountryListEntry).country.countryName, (o2 as CountryListEntry).country.countryName)
        }
    }

    private class CountryNameComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as CountryListItem).countryName, (o2 as CountryListItem).countryName)
        }
    }

    override fun onCleared() {
        super.onCleared()
        countries = null
    }

    fun buildSelection(): Pair<SelectionMode, List<String>>? {
        // For example, France/FR and Canada/CA give (status, [CA, FR]). An empty or null list
        // gives null.
        return if (countries?.isNotEmpty() == true) Pair(
            status, ArrayList(countries?.sortedWith(CountryNameComparator())?.map { it.countryCode } ?: emptyList())
        ) else null
    }

    // Returns EDIT when entering edit mode and DONE when leaving it.
    fun toggleEditMode(): EditMode {
        val mode = if (isEditMode) EditMode.DONE else EditMode.EDIT
        isEditMode = !isEditMode
        return mode
    }

    fun removeCountry(countryItem: CountryListItem) {
        // Drops every element equal to the item, so duplicates go together. The LiveData is not
        // updated here.
        countries = countries?.filter { it != countryItem }?.toList()
    }

    fun loadSelection(
        selectedStatus: String?,
        selectedCountries: List<CountryListItem>?
    ) {
        // Only the exact DECLINE value gives DECLINE. Null or any other string gives ALLOW.
        status = if (selectedStatus == SelectionMode.DECLINE.value) SelectionMode.DECLINE else SelectionMode.ALLOW
        setCountries(selectedCountries)
    }
}
