package app.enroll.model

/**
 * The next step for a Zelle token during enrolment: accept the texting terms (TCPA), send or enter
 * a one-time passcode, verify the token held at another bank, or pick the deposit account.
 */
enum class TokenAction(val value: String) {
    TCPA("TCPA"),
    OTP("OTP"),
    OTP_ENTRY("OTP_ENTRY"),
    OTP_EXPIRED("OTP_EXPIRED"),
    VERIFY_FI("VERIFY_FI"),
    SELECT_ACCOUNT("SELECT_ACCOUNT")
}
