/*
 * Reply carrying a status code, its description and the id of the resulting invoice.
 */
package app.token

import com.google.gson.annotations.Expose

data class SplitInvoiceResponse(@Expose val statusCode: String,
                                @Expose val statusDescription: String,
                                @Expose val invoiceId: String)
