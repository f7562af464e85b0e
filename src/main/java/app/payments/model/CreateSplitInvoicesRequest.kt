/*
 * Wraps a list of SplitInvoiceRequest entries under the invoices key.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class CreateSplitInvoicesRequest(
    @Expose
    var invoices: List<SplitInvoiceRequest>
)
