/*
 * Wraps a phone id as the single @Expose field Gson serializes.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class TokenId(
    @Expose
    private var phoneId: String
)
