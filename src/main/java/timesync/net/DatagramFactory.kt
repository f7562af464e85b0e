package timesync.net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/** Makes the socket and packets of one time-sync exchange (UdpSocketFactory). */
internal interface DatagramFactory {

    fun createSocket(): DatagramSocket

    fun createReceivePacket(buffer: ByteArray): DatagramPacket

    fun createSendPacket(buffer: ByteArray, address: InetAddress, port: Int): DatagramPacket
}
