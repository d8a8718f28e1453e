package app.peldevan

import app.hardware.DumpsysFunction
import app.hardware.HardwareManager
import app.hardware.ServiceInfoCallable
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The file log as ATMLauncherApplication.onCreate starts it: once per process, in filesDir, no ATM service. */
object FileLog {
    fun start(): File {
        val app = RuntimeEnvironment.getApplication()
        val hardwareManager = HardwareManager(app, KeyValueStore(app.getSharedPreferences("Prefs", 0)))
        if (!PeldeVan.started.getAndSet(true)) {
            PeldeVan.logDir = app.filesDir
            val writerThread = PeldeVan.LogWriter(PeldeVan.queue, PeldeVan.settings)
            PeldeVan.writer = writerThread
            writerThread.start()
            PeldeVan.LogcatThread(ServiceInfoCallable(hardwareManager)).start()
            PeldeVan.DmesgThread().start()
            PeldeVan.MemInfoThread(DumpsysFunction(hardwareManager)).start()
        }
        return PeldeVan.logDir
    }

    /** Returns once the writer has written everything queued before. */
    fun sync() {
        val done = CountDownLatch(1)
        PeldeVan.queue.put(PeldeVan.LogEntry("D", "test", "sync", null, done))
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }
}
