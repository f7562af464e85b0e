/*
 * Wraps one invoice ID as the single exposed JSON field.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class DeleteSplitInvoice(
    @Expose var invoiceId: String
)
