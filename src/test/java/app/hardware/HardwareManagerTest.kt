/*
 * Checks HardwareManager against the com.atmservice binder. With the package installed and the
 * bind answered by ATMServiceBinder, which reads a properties file, the manager reads serial, MAC,
 * IP, firmware and model, saves serial and MAC in the store, and logs restart as a request. A
 * binder whose calls throw DeadObjectException, followed by a reported disconnect, makes it bind
 * again and still answer. Without the package, restart fails and reads give Not Available.
 */
package app.hardware

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.DeadObjectException
import android.os.Looper
import android.os.Parcel
import app.atm.IAtmService
import com.atmservice.ATMServiceBinder
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HardwareManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = KeyValueStore(app.getSharedPreferences("Prefs", 0))

    @Test
    fun readsTheDeviceThroughTheServiceAndRestartsIt() {
        val settings = File(app.filesDir, "atmservice.properties")
        // Each key sets the value the service reports for it.
        settings.writeText("serial=SN-0042\nmac=02:00:00:00:00:42\nip=127.0.0.2\nfirmware=FW 7.1\nmodel=Box 4K\n")
        // The package has to be installed, or the manager counts the service as absent, as the
        // second test shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.atmservice"
            applicationInfo = ApplicationInfo().apply { packageName = "com.atmservice" }
        })
        // Robolectric hands this binder to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.atmservice", "com.atmservice.ATMService"), ATMServiceBinder(settings))

        val hardwareManager = HardwareManager(app, store)
        // Idled so that onServiceConnected runs before the reads below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SN-0042", hardwareManager.getSerialNumber())
        assertEquals("SN-0042", store.getDeviceSerialNumber())
        assertEquals("02:00:00:00:00:42", store.getDeviceMacAddress())
        assertEquals("FW 7.1", hardwareManager.getFirmwareVersion())
        assertEquals("Box 4K", hardwareManager.getModelName())
        assertEquals("127.0.0.2", hardwareManager.getIpAddress())
        assertTrue(hardwareManager.restartDevice())
        // The binder records each request in atm-requests.log under filesDir.
        assertTrue(File(app.filesDir, "atm-requests.log").readText().startsWith("restart "))

        // The service process dies: calls on its binder throw, and the reported disconnect binds again.
        hardwareManager.service = IAtmService.Stub.Proxy(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw DeadObjectException()
        })
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as Android: an unbind calls nothing back
        shadowOf(app).boundServiceConnections.single().onServiceDisconnected(ComponentName("com.atmservice", "com.atmservice.ATMService"))
        shadowOf(Looper.getMainLooper()).idle()
        // After the proxy dies and the service is bound again, the serial is still answered.
        assertEquals("SN-0042", hardwareManager.getSerialNumber())
    }

    @Test
    fun withoutTheServiceRestartReportsFailure() {
        val hardwareManager = HardwareManager(app, store)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(hardwareManager.serviceInstalled)
        // Restart returns false when the service is not installed.
        assertFalse(hardwareManager.restartDevice())
        assertEquals("Not Available", hardwareManager.getModelName())
    }
}
