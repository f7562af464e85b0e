/*
 * Request body for deleting an invoice, carrying one string flag that is "initiate" unless the
 * caller passes another value.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class DeleteZelleInvoiceRequest(@Expose private var isVerifyOnly: String = "initiate"){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteZelleInvoiceRequest) return false

        if (isVerifyOnly != other.isVerifyOnly) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag is non-null by type, so the hash is just the string's hash and agrees with
        // equals.
        return isVerifyOnly.hashCode()
    }

    override fun toString(): String {
        return "DeleteZelleInvoiceRequest(isVerifyOnly=$isVerifyOnly)"
    }
}
