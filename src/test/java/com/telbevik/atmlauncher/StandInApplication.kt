/*
 * Replaces the launcher's Application in tests with one that starts a local backend and shapes the
 * Robolectric device before the real onCreate runs. The constructor values default to system
 * properties, and onCreate publishes the backend's actual port in atm.backend.port. Network state
 * lives in the shadow ConnectivityManager: wifiConnected sets it, an idle handler repeats it for
 * callbacks registered later, and network switches it together with the backend. The companion
 * prepares data folders and service settings for each test.
 */
package com.telbevik.atmlauncher

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import backend.BackendStandIn
import com.atmservice.ATMServiceBinder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.nio.file.Files

/**
 * The app as the launcher and the end-to-end tests start it: before the Application's own start, the
 * backend stand-in serves [dataDir] on [port] (0: a free port, which the app's environments then follow)
 * and, when [serviceSettings] is given (not `none`), the hardware service com.atmservice is installed and bound to
 * the stand-in binder that answers from that file. The host is a TV (leanback) on Wi-Fi.
 */
open class StandInApplication(
    private val dataDir: File = File(System.getProperty("atm.backend.data", "stubs/backend/data")),
    private val port: Int = System.getProperty("atm.backend.port", "8089").toInt(),
    private val serviceSettings: File? = System.getProperty("atm.service.settings", "stubs/com/atmservice/atmservice.properties")
        .takeIf { it != "none" }?.let(::File),
) : ATMLauncherApplication() {
    // Set in onCreate and replaced by network(true); reading it earlier throws.
    lateinit var backend: BackendStandIn
    val backendData: File get() = dataDir
    private val connectivity by lazy { shadowOf(getSystemService(ConnectivityManager::class.java)) }
    // Callbacks that have already been counted for the current network; newer ones get
    // wifiConnected repeated on the next idle.
    private var told = emptySet<ConnectivityManager.NetworkCallback>()

    override fun onCreate() {
        // Starts before super.onCreate, so the backend serves before the app's first request; with
        // port 0 it takes a free port.
        backend = BackendStandIn(dataDir, port, File("target/backend.log")).start()
        // Records the port actually bound, replacing 0 or the default 8089.
        System.setProperty("atm.backend.port", backend.port.toString())
        if (serviceSettings != null) {
            // Installing a package named com.atmservice makes the hardware service appear present
            // on the device.
            shadowOf(packageManager).installPackage(PackageInfo().apply {
                packageName = "com.atmservice"
                versionName = "1.0-stand-in"
                applicationInfo = ApplicationInfo().apply { packageName = "com.atmservice" }
            })
            // bindService to this component gets this binder, which answers from serviceSettings.
            shadowOf(this).setComponentNameAndServiceForBindService(
                ComponentName("com.atmservice", "com.atmservice.ATMService"), ATMServiceBinder(serviceSettings))
        }
        // Declares the leanback feature, so the app finds itself on a TV.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        wifiConnected()
        // As the system does, a network callback hears of the connected network once it is registered.
        Looper.myQueue().addIdleHandler { tellNewCallbacks(); true }
        // The name the TV box was given in its Android settings.
        Settings.Global.putString(contentResolver, Settings.Global.DEVICE_NAME, "Lobby TV")
        // One JVM hosts one app start after another: each gets its own WorkManager, as a new process would.
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            // workerFactory is read each time a worker is created, not when this is registered, so
            // the app can fill it during super.onCreate.
            override fun createWorker(context: Context, name: String, params: WorkerParameters) = workerFactory.createWorker(context, name, params)
        }).build()))
        // Runs last, so the app starts with the backend, service, network, device name and
        // WorkManager already in place.
        super.onCreate()
    }

    /** Robolectric ends the app after each test, but its monitor thread runs on in this JVM: it lets go of the app's screens. */
    override fun onTerminate() {
        // Clearing this map drops the monitor's references to the ended app's activities.
        monitoring.tagToActivityInfo.clear()
        super.onTerminate()
    }

    /** The host machine's network, as the app sees it: a validated Wi-Fi connection to the internet. */
    private fun wifiConnected() {
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setDefaultNetworkActive(true)
        // The capabilities are attached to the network that has just become active, so the active
        // network and its capabilities agree.
        connectivity.setNetworkCapabilities(getSystemService(ConnectivityManager::class.java).activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // 30,000 kbps, which is 30 Mbps downstream.
            shadowOf(it).setLinkDownstreamBandwidthKbps(30_000)
            for (c in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND)) shadowOf(it).addCapability(c)
        })
        // Marks every callback registered so far as told, so tellNewCallbacks repeats this only
        // for callbacks added later.
        told = connectivity.networkCallbacks.toSet()
    }

    private fun tellNewCallbacks() {
        // Runs at every idle of the main queue and stays installed because the handler returns
        // true; it acts only while a network is active, so after network(false) new callbacks are
        // not told.
        if (connectivity.networkCallbacks.any { it !in told } && getSystemService(ConnectivityManager::class.java).activeNetwork != null) wifiConnected()
    }

    /**
     * The Wi-Fi drops (the backend stand-in stops, the network callbacks lose the network) or comes
     * back (the backend serves again on its port and the callbacks hear of the network).
     */
    fun network(connected: Boolean) {
        if (connected) {
            backend = BackendStandIn(dataDir, backend.port, File("target/backend.log")).start()
            wifiConnected()
        } else {
            backend.stop()
            // The old backend object stays assigned, so a later network(true) reuses its port.
            connectivity.setDefaultNetworkActive(false)
            connectivity.setActiveNetworkInfo(null)
        }
    }

    // Both helpers read the shipped files by paths relative to the working directory, and dataCopy
    // also needs target to exist, so tests run from the project root.
    companion object {
        /** A fresh copy of the shipped data folder under target/, for a test to run on (the stand-in writes to it). */
        fun dataCopy(): File = Files.createTempDirectory(File("target").toPath(), "backend-data").toFile()
            .also { File("stubs/backend/data").copyRecursively(it, overwrite = true) }

        /** The hardware-service settings in [dir] (the shipped ones, for the device [serial]). */
        fun serviceSettings(dir: File, serial: String = "ATM-0001") = File(dir, "atmservice.properties").apply {
            // Only a line reading serial=ATM-0001 is rewritten; with the default serial, the copy
            // equals the shipped file.
            writeText(File("stubs/com/atmservice/atmservice.properties").readText().replace("serial=ATM-0001", "serial=$serial"))
        }
    }
}
