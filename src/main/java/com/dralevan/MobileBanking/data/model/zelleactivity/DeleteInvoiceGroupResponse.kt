/*
 * Gson model for a response whose "invoices" array becomes a list of per-invoice status results.
 * Equality, hashing and the text form all derive from that one list.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteInvoiceGroupResponse {

    @SerializedName("invoices")
    @Expose
    private var invoiceList: List<DeleteInvoiceResponse>? = null

    /**
     * Lists compare element by element through DeleteInvoiceResponse.equals, so two groups are
     * equal only when they hold equal statuses in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteInvoiceGroupResponse) return false

        if (invoiceList != other.invoiceList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode extension, which keeps it
        // consistent with equals for two null lists.
        return invoiceList.hashCode()
    }

    override fun toString(): String {
        return "DeleteInvoiceGroupResponse(invoiceList=$invoiceList)"
    }


}
