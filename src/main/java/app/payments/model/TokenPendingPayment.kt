/*
 * Pairs a token type with a token id, both @Expose fields for Gson.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class TokenPendingPayment(
    @Expose
    private var tokenType: String,

    @Expose
    private var tokenId: String
)
