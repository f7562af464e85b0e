package app.auth

import survey.data.AuthToken
import java.util.Date

/**
 * An access token kept by AuthSync together with the time it stops being valid, taken when the
 * token was received; expiresIn is read as seconds.
 */
class CachedAuthToken(token: AuthToken) {
    val accessToken: String = token.accessToken ?: ""
    val expiresAt: Date? = Date(System.currentTimeMillis() + token.expiresIn * 1000L)

    /** Value of the Authorization header, e.g. "Bearer abc". */
    val authorization: String = listOfNotNull(token.tokenType, accessToken).joinToString(" ")
}
