/*
 * Gson model that wraps the list of split invoices returned when they are created.
 */
package app.token

import com.google.gson.annotations.Expose

data class CreateSplitInvoicesResponse(
        @Expose
        val invoices: List<SplitInvoiceResponse>
)
