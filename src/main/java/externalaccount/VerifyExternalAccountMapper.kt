/*
 * Converts a nullable error response into a VerifyExternalAccountError with no nulls. Each missing
 * string becomes an empty string and each missing flag becomes false, so callers cannot tell a
 * missing value from a real empty or false one.
 */
package externalaccount

import com.dralevan.api.eav.remote.model.error.VerifyExternalAccountError
import com.dralevan.api.eav.remote.model.response.VerifyExternalAccountErrorResponse

fun VerifyExternalAccountErrorResponse.toVerifyExternalAccountError(): VerifyExternalAccountError {
    return VerifyExternalAccountError(
        externalAccountRef = this.externalAccountRef ?: "",
        onlineVerifyEnabled = this.onlineVerifyEnabled ?: false,
        referenceId = this.referenceId ?: "",
        statusMessage = this.statusMessage ?: "",
        trialDepositVerifyEnabled = this.trialDepositVerifyEnabled ?: false
    )
}
