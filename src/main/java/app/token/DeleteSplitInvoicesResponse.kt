/*
 * Gson model that wraps the list of split invoices returned by a delete call.
 */
package app.token

import com.google.gson.annotations.Expose

data class DeleteSplitInvoicesResponse(
        @Expose
        val invoices: List<SplitInvoiceResponse>
)
