/*
 * Wraps another SSLSocketFactory. Cipher-suite queries pass straight through to it. Each
 * createSocket overload gets a socket from the delegate, casts it to SSLSocket and sets its
 * enabled protocols to TLSv1.2 alone before returning it. ConnectionFactory installs this factory
 * on HTTPS connections below API 21.
 */
package network2

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

// Delegating factory whose sockets only enable TLSv1.2
class TlsSocketFactory(private val sslSocketFactory: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> {
        // Cipher suites are left unfiltered; only the protocol list differs from the delegate's
        // sockets.
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    /**
     * This layered overload wraps an existing socket already connected to host. autoClose decides
     * whether closing the SSL socket also closes the underlying one.
     */
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return (sslSocketFactory.createSocket(socket, host, port, autoClose) as SSLSocket).apply {
            // This replaces the enabled protocol list rather than adding to it, so a peer without
            // TLSv1.2 fails the handshake.
            enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(host: String?, port: Int): Socket {
        return (sslSocketFactory.createSocket(host, port) as SSLSocket).apply {
            enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return (sslSocketFactory.createSocket(host, port, localHost, localPort) as SSLSocket).apply {
            enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return (sslSocketFactory.createSocket(host, port) as SSLSocket).apply {
            enabledProtocols = arrayOf("TLSv1.2")
        }
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return (sslSocketFactory.createSocket(address, port, localAddress, localPort) as SSLSocket).apply {
            enabledProtocols = arrayOf("TLSv1.2")
        }
    }
}
