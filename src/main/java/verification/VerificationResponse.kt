package verification

/** The bank's answer to an external account verification step. */
data class VerificationResponse(
    val referenceId: String? = null,
    val externalAccountRef: String? = null,
    val verificationStatus: String? = null,
    val verificationMethod: String? = null,
    val statusCode: String? = null,
)
