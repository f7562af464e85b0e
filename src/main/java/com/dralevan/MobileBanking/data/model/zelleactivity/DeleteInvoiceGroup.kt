/*
 * Wraps a nullable list of DeleteInvoice written under the JSON name invoices.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteInvoiceGroup(
        @SerializedName("invoices")
        @Expose
        private var invoices: List<DeleteInvoice>? = null

) {

    /**
     * Lists match element by element through DeleteInvoice.equals, in order; two null lists also
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteInvoiceGroup) return false

        if (invoices != other.invoices) return false

        return true
    }

    /**
     * A null list hashes to 0, the same as equals treating null lists as equal.
     */
    override fun hashCode(): Int {
        return invoices?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DeleteInvoiceGroup(invoices=$invoices)"
    }


}
