package com.telbevik.atmlauncher

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import backend.BackendStandIn
import com.atmservice.ATMServiceBinder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * The app as the launcher and the end-to-end tests start it: before the Application's own start, the
 * backend stand-in serves [dataDir] on [port] (0: a free port, which the app's environments then follow)
 * and, when [serviceSettings] is given, the hardware service com.atmservice is installed and bound to
 * the stand-in binder that answers from that file.
 */
open class StandInApplication(
    private val dataDir: File = File(System.getProperty("atm.backend.data", "stubs/backend/data")),
    private val port: Int = System.getProperty("atm.backend.port", "8089").toInt(),
    private val serviceSettings: File? = File("stubs/com/atmservice/atmservice.properties"),
) : ATMLauncherApplication() {
    lateinit var backend: BackendStandIn

    override fun onCreate() {
        backend = BackendStandIn(dataDir, port, File("target/backend.log")).start()
        System.setProperty("atm.backend.port", backend.port.toString())
        if (serviceSettings != null) {
            shadowOf(packageManager).installPackage(PackageInfo().apply {
                packageName = "com.atmservice"
                applicationInfo = ApplicationInfo().apply { packageName = "com.atmservice" }
            })
            shadowOf(this).setComponentNameAndServiceForBindService(
                ComponentName("com.atmservice", "com.atmservice.ATMService"), ATMServiceBinder(serviceSettings))
        }
        wifiConnected()
        super.onCreate()
    }

    /** The host machine's network, as the app sees it: a validated Wi-Fi connection to the internet. */
    private fun wifiConnected() {
        val cm = getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }
}
