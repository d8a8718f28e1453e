/*
 * Checks the PeldeVan file log through FileLog's writer. Entries from four threads reach the file,
 * each thread's in order. The file rotates by size into a prior file. A problem request writes a
 * problem file ending in the reason, next to a _prior copy. A second test checks that LogcatThread
 * does not keep calling its service info source when there is no hardware service.
 */
package app.peldevan

import app.hardware.HardwareManager
import app.hardware.ServiceInfoCallable
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A sandbox of its own: the file log is process-wide, and apps started by other tests keep logging into it.
@Config(instrumentedPackages = ["app.peldevan"])
@RunWith(RobolectricTestRunner::class)
class PeldeVanTest {
    @Test
    fun entriesFromEveryThreadReachTheFileInOrderRotateAndAProblemWritesTheProblemFile() {
        val dir = FileLog.start()
        (1..4).map { t -> thread { repeat(50) { PeldeVan.info("worker$t", "entry $it") } } }.forEach { it.join() }
        FileLog.sync()
        val writer = PeldeVan.writer
        // Reads the prior and current files together, since entries may already have rotated.
        val text = listOfNotNull(writer.priorFile, writer.currentFile).filter { it.exists() }.joinToString("") { it.readText() }
        for (t in 1..4) {
            val seen = Regex("worker$t: entry (\\d+)\n").findAll(text).map { it.groupValues[1].toInt() }.toList()
            assertEquals((0 until 50).toList(), seen)
        }

        // At 100 000 bytes (not lines) a new file starts and the filled one stays as the prior file.
        val filled = writer.currentFile
        // Each round adds about 50000 bytes, 100 entries of 500 characters, until the writer moves
        // to a new file.
        while (writer.currentFile == filled) {
            repeat(100) { PeldeVan.info("fill", "x".repeat(500)) }
            FileLog.sync()
        }
        assertEquals(filled, writer.priorFile)
        // The filled file passes 100000 bytes by at most about one entry.
        assertTrue(filled.length() in 100000..101000)
        assertEquals(2, dir.listFiles { f -> f.name.startsWith("atm_log_") }!!.size)

        val problem = PeldeVan.requestProblemFile("test reason")
        assertTrue(problem.name.startsWith("problem_"))
        assertTrue(problem.readText().trimEnd().endsWith("test reason"))
        assertTrue(File(problem.path + "_prior").exists())
    }

    @Test
    fun logcatThreadWaitsWhileTheServiceIsAbsent() {
        val app = RuntimeEnvironment.getApplication()
        val source = ServiceInfoCallable(HardwareManager(app, KeyValueStore(app.getSharedPreferences("Prefs", 0))))
        val calls = AtomicInteger()
        PeldeVan.LogcatThread(Callable { calls.incrementAndGet(); source.call() }).apply { isDaemon = true }.start()
        Thread.sleep(500)
        // In half a second the source is called at most twice, so the thread waits between tries.
        assertTrue(calls.get() <= 2)
    }
}
