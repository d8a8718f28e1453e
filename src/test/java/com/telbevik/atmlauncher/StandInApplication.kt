package com.telbevik.atmlauncher

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import backend.BackendStandIn
import com.atmservice.ATMServiceBinder
import org.robolectric.Shadows.shadowOf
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
        super.onCreate()
    }
}
