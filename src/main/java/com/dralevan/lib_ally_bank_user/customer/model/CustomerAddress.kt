/*
 * Holds a customer's postal address read by Gson and builds a multi-line display string from it.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import app.contacts.model.AddressType

@Keep
data class CustomerAddress(
    @Expose
    val zipCode: String?,
    @Expose
    val country: String?,
    @Expose
    val residenceType: String?,
    @Expose
    val careOf: String?,
    @Expose
    val city: String?,
    @Expose
    val state: String?,
    @Expose
    var type: AddressType?,
    @Expose
    val line1: String?,
    @Expose
    val line2: String?,
    @Expose
    val line3: String?
) {
    private val countryUSA: String get() = "US"
    /**
     * A null country counts as domestic, and any other value that is not US, ignoring case, counts
     * as foreign.
     */
    private val isForeignAddress: Boolean get() = country?.let { !it.equals(countryUSA, ignoreCase = true) } ?: false

    /**
     * Null parts are skipped, and line3, careOf and residenceType never appear. Line1 "1 Main St",
     * city "Austin", state "TX", zip "78701" and country "CA" give "1 Main St", a line break, then
     * "Austin, TX 78701  CA" with two spaces before the country.
     */
    fun toFormattedAddress(): String {
        val formattedAddress = StringBuilder()
        line1?.let { formattedAddress.append("$it\n") }
        line2?.let { formattedAddress.append("$it\n") }
        city?.let { formattedAddress.append("$it, ") }
        state?.let { formattedAddress.append("$it ") }
        zipCode?.let { formattedAddress.append("$it ") }
        if (isForeignAddress) formattedAddress.append(" $country")
        return formattedAddress.toString()
    }

}
