package timesync.net

import java.net.InetAddress

/** Resolves the time server's host name (InetAddressResolver). */
internal interface HostResolver {

    fun resolve(host: String): InetAddress
}
