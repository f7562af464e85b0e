package app.enroll.model

/** Which kind of token ownership a passcode validates. */
enum class OwnershipValidationType(val value: String) {
    PHONE_OWNERSHIP_VALIDATION("PHONE_OWNERSHIP_VALIDATION"),
    EMAIL_OWNERSHIP_VALIDATION("EMAIL_OWNERSHIP_VALIDATION")
}
