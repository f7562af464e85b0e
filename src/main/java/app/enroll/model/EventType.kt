package app.enroll.model

/** Who raised a Zelle risk event: the user, or the bank's systems. */
enum class EventType(val value: String) {
    USER("User")
}
