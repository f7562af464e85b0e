package app.enroll.model

/** Status of a Zelle token as the service sends it (compared without regard to case by most callers). */
enum class TokenStatus(val value: String) {
    HOLD("Hold"),
    SUSPENDED("Suspended"),
    DELETED("Deleted")
}
