/*
 * Wraps the platform's default TLS socket factory so that every socket it creates, whatever the
 * overload, has its enabled protocols set before it is returned.
 */
package vng.com.sdk.internal.core.socket

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Default TLS sockets with TLSv1.1 and TLSv1.2 switched on, which devices below API 21 support
 * but leave off.
 */
class TlsSocketFactory : SSLSocketFactory() {
    /**
     * init with three nulls uses the platform's default key managers, trust managers and random
     * source.
     */
    private val delegate: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    /**
     * Cipher suite lists come straight from the wrapped factory, unchanged.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over an already connected socket; like the other overloads, it goes through
     * enableTls.
     */
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket =
        enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * The setter replaces the enabled list, so these sockets offer only TLSv1.1 and TLSv1.2. On a
     * device that lacks either protocol the setter throws IllegalArgumentException.
     */
    private fun enableTls(socket: Socket): Socket {
        (socket as? SSLSocket)?.let { it.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2") }
        // A socket that is not an SSLSocket is returned untouched.
        return socket
    }
}
