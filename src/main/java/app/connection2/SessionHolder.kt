package app.connection2

import session2.SessionStore

/**
 * The process-wide session store: the session id and the tokens that the network layer sends
 * with each request and that the log-in and token refresh set (written from its callers).
 * Everything lives in memory only, so a new process starts signed out.
 */
object SessionHolder : SessionStore {
    @Volatile private var sessionId: String? = null
    @Volatile private var accessToken: String? = null
    @Volatile private var refreshToken: String? = null
    @Volatile private var deviceId: String? = null
    @Volatile private var userToken: String? = null

    override fun setSessionId(sessionId: String?) { this.sessionId = sessionId }
    override fun getSessionId(): String? = sessionId

    override fun getAccessToken(): String? = accessToken
    override fun setAccessToken(accessToken: String?) { this.accessToken = accessToken }

    override fun getRefreshToken(): String? = refreshToken
    override fun setRefreshToken(refreshToken: String?) { this.refreshToken = refreshToken }

    override fun getDeviceId(): String? = deviceId
    override fun setDeviceId(deviceId: String?) { this.deviceId = deviceId }

    override fun getUserToken(): String? = userToken
    override fun setUserToken(userToken: String?) { this.userToken = userToken }

    /** The platform's HTTP user agent. */
    override fun getUserAgent(): String = System.getProperty("http.agent") ?: ""
}
