/*
 * Gson model of a create-invoice reply: a status code, a status description and the new invoice
 * id.
 */
package app.token

import com.google.gson.annotations.Expose

data class CreateInvoiceResponse(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String,
        @Expose
        val invoiceId: String
)
