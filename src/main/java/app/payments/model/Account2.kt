package app.payments.model

import com.google.gson.annotations.Expose
import java.math.BigDecimal

/**
 * One account of the Zelle account summary (app.token.AccountSummaryResponse.accountSummary): the account a token
 * pays into or from, as the account pickers and the token profile show it.
 */
data class Account2(
        @Expose val id: String? = null,
        @Expose val accountId: String? = null,
        @Expose val nickName: String? = null,
        @Expose val accountNumber: String? = null,
        @Expose val balance: BigDecimal? = null,
        @Expose val isHeloc: Boolean = false,
        /** "Y" on the customer's primary account. */
        @Expose val primaryIndicator: String? = null
) {
    /** The name a token row shows for the account: its nickname. */
    fun getDisplayName(): String? = nickName
}
