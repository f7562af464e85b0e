package authevents

/**
 * Session events with fixed names; the login and logout variants carry the user guid.
 */
sealed class SessionEvent(val eventName: String) {
    open class GuidEvent(val guid: String, eventName: String) : SessionEvent(eventName) {
        class LoggedInEvent(guid: String) : GuidEvent(guid, "LoggedIn")
        class LoggedOutEvent(guid: String) : GuidEvent(guid, "LoggedOut")
    }
}
