/*
 * Rejects any cookie whose name is in the given set and accepts every other cookie, including a
 * null one.
 */
package app.net.cookie

import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI

class ForbiddenCookiePolicy(private val forbiddenCookieNames: Set<String>) : CookiePolicy {
    override fun shouldAccept(uri: URI?, cookie: HttpCookie?): Boolean {
        return cookie == null || !forbiddenCookieNames.contains(cookie.name)
    }
}
