package net.ralmero

import android.net.http.X509TrustManagerExtensions
import android.security.NetworkSecurityPolicy
import app.http.body.Protocol
import certs.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import platform.DalvikSocketAdapter
import platform.ExtensionsCertificateCleaner
import platform.OpenSslProviders
import platform.PlatformProviders
import platform.ProviderSocketAdapterHolder
import platform.SocketAdapter
import platform.SocketAdapterWrapper

internal class AndroidSocketPlatform : PlatformBase() {
    /**
     * Order sets priority: the first adapter that matches a socket handles it. Unsupported
     * adapters are dropped once, at construction.
     */
    private val socketAdapters = listOfNotNull<SocketAdapter>(
        // Only available on the Android runtime
        if ("Dalvik" == System.getProperty("java.vm.name")) DalvikSocketAdapter() else null,
        SocketAdapterWrapper(PlatformProviders.providerFactory),
        SocketAdapterWrapper(ProviderSocketAdapterHolder.factory),
        SocketAdapterWrapper(OpenSslProviders.factory)
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val extensions: X509TrustManagerExtensions? =
            try {
                X509TrustManagerExtensions(trustManager)
            } catch (iae: IllegalArgumentException) {
                null
            }
        return if (extensions != null) {
            ExtensionsCertificateCleaner(trustManager, extensions)
        } else {
            super.buildCertificateChainCleaner(trustManager)
        }
    }

    override fun configureTlsSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches, the socket is left unconfigured.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsSocket(
            sslSocket,
            hostname,
            protocols
        )
    }

    /**
     * Null when no adapter matches the socket.
     */
    override fun selectProtocol(sslSocket: SSLSocket): String? =
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.selectedProtocol(
            sslSocket
        )

    /**
     * Answers per host from the app's network security policy.
     */
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Evaluated once, when the companion is initialised.
        val isSupported: Boolean =
            PlatformBase.isSupported()
    }
}
