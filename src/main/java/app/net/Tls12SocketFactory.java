/*
 * Wraps another SSLSocketFactory so that any socket it hands out that is an SSLSocket has TLS 1.2
 * as its only enabled protocol. Each createSocket overload forwards its arguments unchanged to the
 * delegate and passes the result through enableTls. The cipher suite queries go straight to the
 * delegate.
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    final SSLSocketFactory delegate;
    /**
     * Passed to setEnabledProtocols, which replaces the socket's whole enabled list rather than
     * adding to it.
     */
    private static final String[] TLS_PROTOCOLS = { "TLSv1.2" };


    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }


    /**
     * Changes the socket in place and returns that same socket. A socket that is not an SSLSocket
     * passes through untouched. setEnabledProtocols throws IllegalArgumentException if the
     * platform does not support a listed protocol.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }


    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }


    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an existing socket s. autoClose decides whether closing
        // the returned socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }


    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }


    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }


    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }


    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
