/*
 * Gson model wrapping a single contact token ID field, settable after construction.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class ContactTokenId(
    @Expose
    var tokenId: String = ""
)
