/*
 * Binds to an external ATM service over AIDL when its package is installed, and exposes device
 * details read through that binding, with fallback values when no binding exists. Construction
 * checks for the package, records the result in Crashlytics, and binds if the package is present.
 * The ServiceConnection assigns the shared `service` field, registers the callback, persists the
 * serial number and MAC address, runs a self-test, notifies the ConnectionListeners and writes
 * settings. On disconnect or binding death it clears `service`, unbinds and binds again. Getters
 * that use `service` read it at call time, so they return fallbacks until a connection has been
 * made.
 */
package app.hardware

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import android.view.Display
import app.atm.IAtmService
import app.atm.IAtmServiceListener
import app.peldevan.PeldeVan.putSetting
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

class HardwareManager(
    val context: Context,
    private val keyValueStore: KeyValueStore
) {
    val timezoneHoursOffset = -6

    /**
     * Notified on every connection, including reconnects after a rebind; a listener added after a
     * connection only hears about later ones.
     */
    val listeners = mutableSetOf<ConnectionListener>()

    interface ConnectionListener {
        fun onConnected()
    }

    /**
     * Evaluated once at construction, so the package being installed or removed later is not seen;
     * only NameNotFoundException maps to false.
     */
    val serviceInstalled = try {
        context.packageManager.getApplicationInfo("com.atmservice", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    data class DisplayDimensions(val width: Int, val height: Int)

    /**
     * AIDL
     */
    var service: IAtmService? = null

    class AtmListener(@JvmField val outer: HardwareManager) : IAtmServiceListener.Stub()

    /**
     * One instance is used for both register and unregister, so unregistering targets the same
     * object the service received.
     */
    private val callback = AtmListener(this)

    private val connection = object : ServiceConnection {
        /**
         * Failures from unregistering are ignored because the remote side may already be gone;
         * clearing, unbinding and binding again then starts a fresh connection.
         */
        override fun onBindingDied(name: ComponentName) {
            runCatching { service?.unregisterListener(callback) }
            service = null
            context.unbindService(this)
            bind()
        }

        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            android.util.Log.d("HardwareManager", "onServiceConnected")
            // Uses the in-process interface when the binder carries one of the expected type, and
            // otherwise wraps the binder in a proxy for cross-process calls.
            val atmService: IAtmService? = if (binder == null)
                null
            else {
                val iin: IInterface? =
                    binder.queryLocalInterface("com.atmservicelibrary.IATMServiceInterface")
                if (iin != null && iin is IAtmService) {
                    iin
                } else IAtmService.Stub.Proxy(binder)
            }
            // The serial number and MAC address are persisted before the self-test and before
            // listeners are notified.
            service = atmService!!.also {
                it.registerListener(callback)
                keyValueStore.updateDeviceSerialMacAddress(it.serialNumber, it.macAddress)
            }
            val selfTest = service?.runSelfTest() ?: "null"
            // A missing answer becomes "null"; any mismatch is only logged and the connection
            // setup continues.
            if (selfTest != "last-test") {
                android.util.Log.e("HardwareManager", "ATMService mismatch <$selfTest>")
            }
            listeners.forEach {
                it.onConnected()
            }
            Firebase.crashlytics.setCustomKeys {
                // An empty string is written when the service reports no serial number.
                key("serial", getSerialNumber() ?: "")
            }
            run {
                putSetting(
                    "AIDL integrity, should be last-test",
                    selfTest
                )
                putSetting("serialNumber", getSerialNumber())
                putSetting(
                    "macAddress",
                    service?.macAddress
                )
                putSetting("advertisingId", keyValueStore.getAdvertisingId())
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            android.util.Log.d("HardwareManager", "onServiceDisconnected")
            runCatching { service?.unregisterListener(callback) }
            service = null
            context.unbindService(this)
            bind()
        }
    }

    init {
        Firebase.crashlytics.setCustomKeys {
            key("service_installed", serviceInstalled)
        }

        if (serviceInstalled) {
            bind()
        }
    }

    private fun bind() {
        val intent = Intent()
        intent.component = ComponentName("com.atmservice", "com.atmservice.ATMService")
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun getIpAddress(): String {
        // A blank answer counts as missing, so an empty string from the service leads to the
        // network interface scan.
        val ipAddress = (service?.ipAddress).let {
            if (it.isNullOrBlank()) null else it
        }

        return if (ipAddress == null) {
            // Fall back to the first non-loopback IPv4 address of the device
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (addr in Collections.list(intf.inetAddresses).filterIsInstance<Inet4Address>()) {
                    if (!addr.isLoopbackAddress) {
                        // Returning here ends the whole function at the first match, so "Not
                        // Available" is reached only when no interface has such an address.
                        return addr.hostAddress ?: "Not Available"
                    }
                }
            }
            "Not Available"
        } else {
            ipAddress
        }
    }

    fun getDisplayDimensions(): DisplayDimensions {
        // Comes from system resource metrics and does not depend on the service.
        return DisplayDimensions(
            width = Resources.getSystem().displayMetrics.widthPixels,
            height = Resources.getSystem().displayMetrics.heightPixels
        )
    }

    fun restartDevice(): Boolean {
        android.util.Log.d("HardwareManager", "Restarting device")
        // Returns false when no service is bound or the call throws.
        return try {
            (service ?: return false).start()
            true
        } catch (e: Exception) {
            android.util.Log.e("HardwareManager", "ATMService AIDL exception: restartDevice")
            false
        }
    }

    fun getFirmwareVersion() = service?.deviceInfo ?: "Not Available"

    fun getModelName() = service?.state ?: "Not Available"

    fun getSerialNumber(): String? = service?.serialNumber

    fun getAppVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()

    /**
     * False between a disconnect and the next onServiceConnected, even when the package is
     * installed.
     */
    fun checkService() = serviceInstalled && service != null

    /**
     * Null when DisplayManager is unavailable or the default display cannot be obtained.
     */
    fun getDisplayDeviceInfo(): Display? = context.getSystemService(DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)

    /**
     * The restart goes through the service, so there is none while no service is bound.
     */
    val restartHandler: IAtmService? get() = service
}
