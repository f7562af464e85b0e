/*
 * Builds UDP sockets and packets for the `DatagramFactory` abstraction. Every packet spans the
 * entire given buffer. Send packets also carry the destination address and port.
 */
package timesync.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

internal class UdpSocketFactory : DatagramFactory {

    override fun createSocket(): DatagramSocket {
        // Binds to any free local port on the wildcard address.
        return DatagramSocket()
    }

    override fun createReceivePacket(buffer: ByteArray): DatagramPacket {
        return DatagramPacket(buffer, buffer.size)
    }

    override fun createSendPacket(
        buffer: ByteArray,
        address: InetAddress,
        port: Int
    ): DatagramPacket {
        return DatagramPacket(buffer, buffer.size, address, port)
    }
}
