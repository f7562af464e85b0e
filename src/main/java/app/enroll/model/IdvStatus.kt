package app.enroll.model

/** Identity verification status of a Zelle payment event. */
enum class IdvStatus(val value: String) {
    OTP_SENT("OtpSent")
}
