/*
 * Carries only an isVerifyOnly flag, held as a string, for Gson serialization.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class ZelleCancelStopTransferRequest(
    @Expose private val isVerifyOnly: String
)
