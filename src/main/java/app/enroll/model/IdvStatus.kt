package app.enroll.model

/** Identity verification status of a Zelle payment event. */
enum class IdvStatus(val value: String) {
    NOT_STARTED("NotStarted"),
    OTP_SENT("OtpSent")
}
