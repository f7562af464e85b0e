/*
 * Holds at most one token response in memory per process; clear empties it.
 */
package app.oauth

import com.dralevan.lib_ally_session.token.TokenResponse

object TokenCache {

    private var token: TokenResponse? = null

    fun clear() {
        token = null
    }

    fun getToken() = token

    fun setToken(response: TokenResponse) {
        token = response
    }

}
