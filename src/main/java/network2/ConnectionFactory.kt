/*
 * Opens a connection for a URL, copies each header into a request property and sets 25-second
 * connect and read timeouts. On HTTPS below API 21 it wraps the connection's socket factory in
 * TlsSocketFactory.
 */
package network2

import android.os.Build
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

class ConnectionFactory {
    fun openConnection2(url: String, headers: Map<String, String>): URLConnection {
        val connection = URL(url).openConnection()
        headers.keys.forEach {
            connection.setRequestProperty(it, headers[it])
        }
        // Both timeouts are in milliseconds, so 25_000 is 25 seconds.
        connection.connectTimeout = 25_000
        connection.readTimeout = 25_000

        // Below API 21 HTTPS sockets are wrapped so that they use TLSv1.2
        if (connection is HttpsURLConnection && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val factory = connection.sslSocketFactory
            connection.sslSocketFactory = TlsSocketFactory(factory)
        }

        return connection
    }
}
