package app.enroll.model

/** Whether an e-mail token is the profile's primary address. */
enum class PrimaryStatus(val value: String) {
    PRIMARY("Primary")
}
