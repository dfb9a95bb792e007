/*
 * Wraps the socket factory of a TLSv1.2 SSLContext and routes every createSocket overload through
 * one helper that narrows the enabled protocols. The cipher-suite queries and socket creation are
 * delegated unchanged, so only the protocol list differs from the wrapped factory.
 */
package com.dranotix.tickets.entry.http

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Socket factory backed by a TLSv1.2 SSL context.
 */
internal class TLSSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
constructor() : SSLSocketFactory() {
    private val internalSSLSocketFactory: SSLSocketFactory

    init {
        val context = SSLContext.getInstance("TLSv1.2")
        // Null key and trust managers let the context fall back to the installed default
        // implementations.
        context.init(null, null, SecureRandom())
        internalSSLSocketFactory = context.socketFactory
    }

    override fun getDefaultCipherSuites(): Array<String> =
        internalSSLSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        internalSSLSocketFactory.supportedCipherSuites

    /**
     * The unconnected socket is configured before it connects, so the protocol list applies to its
     * later handshake.
     */
    @Throws(IOException::class)
    override fun createSocket(): Socket =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket())

    /**
     * This overload layers TLS over the existing socket s, and autoClose decides whether closing
     * the TLS socket also closes s.
     */
    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose))

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int): Socket =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket =
        enableTLSOnSocket(
            internalSSLSocketFactory.createSocket(address, port, localAddress, localPort)
        )

    // The socket's enabled protocols are set to TLSv1.2 and TLSv1.3 where the socket supports them.
    private fun enableTLSOnSocket(socket: Socket): Socket {
        // Sockets that are not an SSLSocket are passed back unchanged.
        if (socket is SSLSocket) {
            // Example: a socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with only TLSv1.2
            // enabled, while one that also supports TLSv1.3 gets both, in that order.
            socket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")
                .filter { it in socket.supportedProtocols }
                .toTypedArray()
        }
        return socket
    }
}
