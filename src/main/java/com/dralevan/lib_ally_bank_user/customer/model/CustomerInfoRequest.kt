/*
 * Builds a mutable update payload for customer details, with every field starting null. Each
 * setter replaces its field wholesale from form input rather than merging with earlier values.
 * Empty strings mostly cause entries to be skipped, so a blank form field leaves that entry out of
 * the payload.
 */
package com.dralevan.lib_ally_bank_user.customer.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import app.contacts.model.ContactRank
import app.contacts.model.PhoneType

@Keep
data class CustomerInfoRequest (
    @Expose var employer: String? = null,
    @Expose var occupation: String? = null,
    @Expose var addresses: List<CustomerAddress>? = null,
    @Expose var emails: List<CustomerEmail>? = null,
    @Expose var phones: List<CustomerPhone>? = null,
    @Expose var preferredName: CustomerPreferredName? = null,
    @Expose var meta: CustomerMetaData? = null
) {

    /**
     * The primary email is always added, even when empty. The secondary is added only when
     * non-empty, so whitespace still counts. For example, ("a@x", "") yields one PRIMARY entry.
     */
    fun setEmailAddress(primaryEmail: String, secondaryEmail: String) {
        val customerEmails = mutableListOf<CustomerEmail>()
        customerEmails += CustomerEmail(ContactRank.PRIMARY, primaryEmail)
        if (secondaryEmail.isNotEmpty()) {
            customerEmails += CustomerEmail(ContactRank.SECONDARY, secondaryEmail)
        }
        this.emails = customerEmails
    }

    /**
     * The occupation code is always overwritten. An empty employer leaves the current value, null
     * by default, unchanged.
     */
    fun setOccupationAndEmployer(occupation: CustomerOccupation, employer: String) {
        this.occupation = occupation.code
        if (employer.isNotEmpty()) {
            this.employer = employer
        }
    }

    /**
     * Adds one entry for each non-empty number, in home, business, alternate order. If all three
     * are empty, phones becomes an empty list, not null.
     */
    fun setPhoneNumbers(home: String, business: String, extension: String, alternate: String) {
        val phones = mutableListOf<CustomerPhone>()
        // Only the business number carries an extension; the others use the default
        if (home.isNotEmpty()) {
            phones += CustomerPhone(type = PhoneType.HOME, value = home)
        }
        if (business.isNotEmpty()) {
            phones += CustomerPhone(extension, PhoneType.BUSINESS, business)
        }
        if (alternate.isNotEmpty()) {
            phones += CustomerPhone(type = PhoneType.ALTERNATE, value = alternate)
        }
        this.phones = phones
    }

    /**
     * Always stores exactly two entries, home first. Types are not checked here, so
     * CustomerInfo.homeAddress later finds them only if the callers set PRIMARY and MAILING.
     */
    fun setPostalAddress(homeAddress: CustomerAddress, mailingAddress: CustomerAddress) {
        this.addresses = listOf(homeAddress, mailingAddress)
    }

}
