/*
 * Gson model for an account summary reply; the account list may be null.
 */
package app.token

import app.payments.model.Account2
import com.google.gson.annotations.Expose

data class AccountSummaryResponse(
        @Expose
        val accountSummary: List<Account2>?
)
