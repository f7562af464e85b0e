/*
 * Wraps a list of DeleteSplitInvoice entries as one exposed JSON field.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class DeleteSplitInvoicesRequest(
    @Expose var invoices: List<DeleteSplitInvoice>
)
