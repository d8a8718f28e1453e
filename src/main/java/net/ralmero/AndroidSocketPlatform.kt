/*
 * Sends OkHttp's TLS extension setup and protocol lookup for a socket to the first supported
 * adapter that recognises it, and answers cleartext checks from Android's network security policy.
 * The adapter list is built once per instance, and the companion flag mirrors the Android 10
 * platform's support check.
 */
package net.ralmero

import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter

internal class AndroidSocketPlatform : Platform() {
    /**
     * List order sets priority, because both lookups below take the first adapter that matches a
     * socket. Adapters that report themselves unsupported are dropped when the list is built.
     */
    private val socketAdapters = listOfNotNull<SocketAdapter>(
        // Only available on the Android runtime
        if ("Dalvik" == System.getProperty("java.vm.name")) Android10SocketAdapter() else null,
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // If no adapter matches, nothing is configured on the socket.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(
            sslSocket,
            hostname,
            protocols
        )
    }

    /**
     * Returns null when no adapter matches the socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(
            sslSocket
        )

    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val isSupported: Boolean =
            Android10Platform.isSupported
    }
}
