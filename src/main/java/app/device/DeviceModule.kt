/*
 * Detects the device kind by whether a package is installed; the companion's @JvmStatic check
 * needs no instance.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager

/**
 * The device bindings. An Atmosphere device is one with the Atmosphere hardware service
 * (com.atmservice) installed: it sends its MAC and serial and takes its config from the backend.
 */
class DeviceModule {
    companion object {
        @JvmStatic
        fun isAtmosphereDevice(context: Context): Boolean = try {
            // Throws NameNotFoundException when the package is absent, which the catch turns into
            // false.
            context.packageManager.getApplicationInfo("com.atmservice", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
