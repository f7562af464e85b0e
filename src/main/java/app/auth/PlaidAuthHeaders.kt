package app.auth

import session2.SessionStore

/*
 * Headers and path parts of the external-account (Plaid) requests. The receiver is the hub flag
 * (ZensaRioFlags.isZensaRioEnabled()): with the hub on, requests carry the session's access token
 * and go to the v2 paths; with it off, the session id and the v1 paths.
 */

/** "<scheme> <token>", the scheme "Bearer" unless one is given. */
fun Boolean.buildBearerHeader(getWebService: SessionStore, scheme: String = ""): String {
    val token = if (this) getWebService.accessToken else getWebService.sessionId
    return "${scheme.ifEmpty { "Bearer" }} $token"
}

fun Boolean.buildAuthorizationHeader(webService: SessionStore): String = buildBearerHeader(webService)

/** The version path prefix put before the external-accounts paths. */
fun getApiVersionPrefix(isZensaRioEnabled: Boolean): String = if (isZensaRioEnabled) "v2/" else "v1/"

@JvmName("apiVersionPrefixOf")
fun Boolean.getApiVersionPrefix(): String = getApiVersionPrefix(this)

/** The app's package name (the package of its R class), which the link token is made for. */
fun getAppPackageName(): String = com.dralevan.MobileBanking.R::class.java.packageName
