/*
 * Gson wrapper around the CountryListItem entries, matched to JSON by field name.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CountryList(
    @Expose
    val countryList: List<CountryListItem>
)
