/*
 * Resolves a host name or literal address via `InetAddress.getByName`, which may block on a DNS
 * lookup.
 */
package timesync.net

import java.net.InetAddress

internal class InetAddressResolver : HostResolver {

    override fun resolve(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
