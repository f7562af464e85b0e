package app.format

import android.net.Uri

/**
 * Turns the app's own deep links (scheme://page) into the address of the same page on the bank's
 * web site, for screens that load links in a web view or open them in the browser. Web addresses
 * pass through unchanged.
 */
object DeepLinkUtils {

    private const val SITE_URL = "https://www.bank.example/"

    @JvmStatic
    fun convertDeepLink(deepLink: String): String {
        val uri = Uri.parse(deepLink)
        val scheme = uri.scheme
        if (scheme == null || scheme == "http" || scheme == "https") {
            return deepLink
        }
        val page = (uri.host ?: "") + (uri.path ?: "")
        val query = uri.query?.let { "?$it" } ?: ""
        return SITE_URL + page + query
    }

    @JvmStatic
    fun resolveDeepLink(url: String): String = convertDeepLink(url)
}
