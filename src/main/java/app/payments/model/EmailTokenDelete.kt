/*
 * Holds one email ID as the single exposed JSON field.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class EmailTokenDelete(
    @Expose val emailId: String
)
