/*
 * Checks that NetworkMonitor's networkState flow reports Connected only when the first network
 * appears and Disconnected only when the last one goes, and that it unregisters its callback once
 * collection stops. Each change is made on the shadow ConnectivityManager and then delivered by
 * hand to every registered callback. The main looper is idled after each change so that collected
 * values land in states.
 */
package app.diagnostics

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo.DetailedState
import android.net.NetworkInfo.State
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    @Test
    fun emitsConnectedAndDisconnectedAsNetworksComeAndGo() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Starts with no networks, so the first state seen follows only the changes below.
        connectivity.clearAllNetworks()
        val states = mutableListOf<NetworkState>()
        val monitor = NetworkMonitor(app)
        fun collect() = CoroutineScope(Dispatchers.Main).launch { monitor.networkState.collect { states.add(it) } }
        val job = collect()
        val looper = shadowOf(Looper.getMainLooper())
        // Idled so that the collection starts and registers its callback before any change.
        looper.idle()
        val ethernet = ShadowNetwork.newInstance(1)
        val wifi = ShadowNetwork.newInstance(2)
        fun change(up: Boolean, network: Network) {
            if (up) connectivity.addNetwork(network, ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, 9, 0, true, State.CONNECTED))
            else connectivity.removeNetwork(network)
            connectivity.networkCallbacks.forEach { if (up) it.onAvailable(network) else it.onLost(network) }
            looper.idle()
        }

        change(true, ethernet)
        change(true, wifi)
        change(false, ethernet)
        // Ethernet up, Wi-Fi up, ethernet down: a network is always present, so there is one
        // Connected and no Disconnected.
        assertEquals(listOf(NetworkState.Connected), states)
        change(false, wifi)
        assertEquals(listOf(NetworkState.Connected, NetworkState.Disconnected), states)

        change(true, wifi)
        job.cancel()
        looper.idle()
        // Cancelling the collecting job removes the monitor's callback from the connectivity
        // manager.
        assertTrue(connectivity.networkCallbacks.isEmpty())

        // Wi-Fi goes while nobody collects; a later collection reports losing the network it saw.
        change(false, wifi)
        states.clear()
        val again = collect()
        looper.idle()
        change(true, ethernet)
        change(false, ethernet)
        assertEquals(listOf(NetworkState.Connected, NetworkState.Disconnected), states)
        again.cancel()
    }
}
