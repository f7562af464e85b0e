package app.enroll.model

/** How a one-time passcode is delivered to a phone token. */
enum class ValidationType(val value: String) {
    TEXT("TEXT"),
    VOICE("VOICE")
}
