package app.eav.inject

import app.session4.SessionKeepAliveTimers
import javax.inject.Inject

/**
 * Starts the app session's bookkeeping once the environment is known: the session keep-alive timer.
 */
class SessionService @Inject constructor() {
    fun start() {
        SessionKeepAliveTimers.startKeepAliveTimer()
    }
}
