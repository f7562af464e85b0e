package eavmapping

import com.dralevan.api.eav.remote.model.error.VerifyExternalAccountError
import com.dralevan.api.eav.remote.model.response.VerifyExternalAccountErrorResponse

/** The error body of a failed verification as the screens use it: a missing text is "", a missing flag false. */
fun mapToVerifyExternalAccountError(response: VerifyExternalAccountErrorResponse): VerifyExternalAccountError =
    VerifyExternalAccountError(
        externalAccountRef = response.externalAccountRef ?: "",
        onlineVerifyEnabled = response.onlineVerifyEnabled ?: false,
        referenceId = response.referenceId ?: "",
        statusMessage = response.statusMessage ?: "",
        trialDepositVerifyEnabled = response.trialDepositVerifyEnabled ?: false
    )
