package model

import com.dralevan.cms.network.model.CountryListItem

/**
 * A row of the card's country list: the country, and whether the list was in edit mode when the
 * row was made.
 */
data class CountryListEntry(val country: CountryListItem, val isEditMode: Boolean)
