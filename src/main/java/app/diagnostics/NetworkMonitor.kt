package app.diagnostics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkMonitor(val context: Context) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkState: Flow<NetworkState> = callbackFlow<NetworkState> {
        // Holds the internet-capable networks currently up, so losing one of several does not
        // report Disconnected. Each collection keeps its own, as its callback sees only its own
        // losses.
        val activeNetworks = mutableSetOf<Network>()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Track each network that becomes available
                activeNetworks.add(network)
                trySend(NetworkState.Connected) // Network became available
            }

            override fun onLost(network: Network) {
                // Track losing each network, remove from activeNetworks set
                activeNetworks.remove(network)
                // With two networks up, losing one leaves one in the set and nothing is sent.
                if (activeNetworks.isEmpty()) {
                    trySend(NetworkState.Disconnected) // Network lost, no more available networks
                }
            }

            override fun onUnavailable() {
                // Only report unavailable when no tracked network remains
                if (activeNetworks.isEmpty()) {
                    trySend(NetworkState.Disconnected) // Network is unavailable
                }
            }
        }

        // Register to listen for network changes
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // Only track internet-capable networks
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Unregister the callback when the flow is closed
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }.distinctUntilChanged()

    /**
     * Checks if any network has Ethernet or Wi-Fi connectivity.
     */
    fun hasWifiOrEthernet(): Boolean {
        // This is the system's current network list, not the activeNetworks set filled by the
        // callback. Only Ethernet and Wi-Fi transports count here.
        val activeNetworks = connectivityManager.allNetworks
        for (network in activeNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                // Check if the network has Ethernet or Wi-Fi capabilities
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ) {
                    return true
                }
            }
        }
        return false
    }
}
