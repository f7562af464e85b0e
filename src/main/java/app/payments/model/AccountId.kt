/*
 * Holds one account identifier, marked with @Expose for Gson serialization.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class AccountId(
    @Expose
    var cfiAccountId: String
)
