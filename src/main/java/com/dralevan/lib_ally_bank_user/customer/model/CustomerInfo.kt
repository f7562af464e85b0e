/*
 * Models a customer profile read through Gson, where most fields and every contact list may be
 * null. Helper members derive the occupation name from a supplied code list and pick home and
 * mailing addresses by type.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.util.Date

import app.contacts.model.AddressType

@Keep
data class CustomerInfo(
    @Expose val id: String,
    @Expose val dob: Date,
    @Expose val employer: String?,
    @Expose val occupation: String?,
    @Expose val status: String?,
    @Expose val addresses: List<CustomerAddress>?,
    @Expose val name: CustomerName?,
    @Expose val emails: List<CustomerEmail>?,
    @Expose val identifications: List<CustomerIdentification>?,
    @Expose val phones: List<CustomerPhone>?,
    @Expose val preferredName: CustomerPreferredName?,
    @Expose val meta: CustomerMetaData?
) {
    /**
     * Compares the stored occupation code with each entry's code. Returns null when nothing
     * matches, and the first match when codes repeat.
     */
    fun getCustomerOccupation(occupations: List<CustomerOccupation>): CustomerOccupation? {
        return occupations.find { it.code == occupation }
    }

    fun getOccupationName(occupations: List<CustomerOccupation>): String? {
        val customerOccupation = getCustomerOccupation(occupations)
        return customerOccupation?.name
    }

    /**
     * Takes the first PRIMARY address and ignores any later ones. It is null when addresses is
     * null or holds no primary.
     */
    val homeAddress: CustomerAddress?
        get() = addresses?.firstOrNull { it.type == AddressType.PRIMARY }

    /**
     * Same lookup as homeAddress, using MAILING instead.
     */
    val mailingAddress: CustomerAddress?
        get() = addresses?.firstOrNull { it.type == AddressType.MAILING }
}
