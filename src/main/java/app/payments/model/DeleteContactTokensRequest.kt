/*
 * Holds a verify-only string flag and a list of contact token IDs, with both exposed to JSON.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class DeleteContactTokensRequest(
    @Expose var isVerifyOnly: String = "",
    @Expose var contactTokenIds: List<ContactTokenId> = ArrayList()
)
