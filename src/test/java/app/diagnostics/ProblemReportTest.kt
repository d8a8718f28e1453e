/*
 * Checks PlaybackMonitor's problem reports when it has a HardwareManager but no hardware service.
 * On start, leftover problem files are uploaded and old logs and zips are deleted. An uncaught
 * exception is written to a problem file, logged to Crashlytics and passed to the handler
 * installed before. FileLog.start runs the log writer once per process, and both tests look in its
 * directory. Uploads and Crashlytics entries are read back as files under filesDir/firebase.
 */
package app.diagnostics

import app.hardware.HardwareManager
import app.peldevan.FileLog
import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Problem reports as ATMLauncherApplication wires PlaybackMonitor: hardwareManager = HardwareManager (no ATM service here). */
@RunWith(RobolectricTestRunner::class)
class ProblemReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logDir = FileLog.start()
    private val monitoring = PlaybackMonitor().apply {
        hardwareManager = HardwareManager(app, KeyValueStore(app.getSharedPreferences("Prefs", 0)))
    }

    @Test
    fun leftoverProblemLogsAreUploadedAndOldLogsPruned() {
        // Leaves a problem file behind, as an earlier crash would, together with the cloud path it
        // will be uploaded under.
        val (_, cloudPath, problem) = monitoring.prepareLogFiles(Exception("earlier run"), "earlier run")
        // Both names follow the log and problem file patterns with old timestamps, so pruning has
        // to delete them.
        val oldLog = File(logDir, "atm_log_20-01-01-00:00:00.000").apply { writeText("old") }
        val oldZip = File(logDir, "problem_20200101-000000-000.zip").apply { writeText("old") }

        runBlocking { pruneOldReports(logDir, monitoring) }

        assertFalse(oldLog.exists())
        assertFalse(oldZip.exists())
        // The writer's current log survives pruning, although it sits in the same directory.
        assertTrue(PeldeVan.writer.currentFile.exists())
        assertFalse(problem.exists())
        // The upload lands at the cloud path plus the problem file's name and .zip, and it holds
        // the problem text as an entry named after the file with .txt.
        val uploaded = File(app.filesDir, "firebase/storage/$cloudPath${problem.name}.zip")
        assertTrue(cloudPath.startsWith("android_logs/release/hash_"))
        ZipFile(uploaded).use { zip -> assertTrue(zip.getEntry("${problem.name}.txt") != null) }
    }

    @Test
    fun uncaughtExceptionIsRecordedAndHandedOnToThePreviousHandler() {
        val handedOn = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Installed as the earlier handler, so the test sees what the monitoring handler passes
        // on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn.add(e) }
        try {
            // ATMLauncherApplication.onCreate: keep the previous handler, install the monitoring one
            monitoring.uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()!!
            Thread.setDefaultUncaughtExceptionHandler(MonitoringExceptionHandler(monitoring))
            val crash = IllegalStateException("crash for the test")
            // Thrown on its own thread so the default handler receives it; join waits until
            // handling has finished.
            Thread { throw crash }.apply { start(); join() }

            assertEquals(listOf<Throwable>(crash), handedOn)
        } finally {
            // Restores the runner's handler even if an assertion above fails.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        // The report is the problem file with its prior one, zipped together: a long thread dump spans both.
        val report = logDir.listFiles { f -> f.name.startsWith("problem_") && !f.name.endsWith("_prior") }!!
            .map { it.readText() + File(it.path + "_prior").let { prior -> if (prior.exists()) prior.readText() else "" } }
            .single { it.contains("Dump all threads:uncaughtException") }
        assertTrue(report.contains("Throwable: crash for the test"))
        assertTrue(File(app.filesDir, "firebase/crashlytics.log").readText().contains("message:uncaughtException"))
    }
}
