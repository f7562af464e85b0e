package app.enroll.model

/** Identity verification state of the user's Zelle enrolment, as the service sends it. */
enum class EnrollStatus(val value: String) {
    NOT_STARTED("NotStarted"),
    OTP_SENT("OtpSent")
}
