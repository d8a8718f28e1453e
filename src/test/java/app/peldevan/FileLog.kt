/*
 * Starts the PeldeVan writer thread the way the app does and lets a test wait until queued entries
 * are in the file. start sets the started flag first, so only one writer runs per process. sync
 * queues an entry carrying a latch, which the writer counts down.
 */
package app.peldevan

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/**
 * The file log's writer as ATMLauncherApplication.onCreate starts it: once per process, in filesDir. The reader
 * threads (logcat, dmesg, meminfo) are left out: what they copy in depends on the machine and would rotate the
 * file under the test.
 */
object FileLog {
    fun start(): File {
        val app = RuntimeEnvironment.getApplication()
        // getAndSet checks and sets the flag in one step, so two callers still make only one
        // writer.
        if (!PeldeVan.started.getAndSet(true)) {
            PeldeVan.logDir = app.filesDir
            val writerThread = PeldeVan.LogWriter(PeldeVan.queue, PeldeVan.settings)
            PeldeVan.writer = writerThread
            writerThread.start()
        }
        return PeldeVan.logDir
    }

    /** Returns once the writer has written everything queued before, and it is in the file. */
    fun sync() {
        val done = CountDownLatch(1)
        PeldeVan.queue.put(PeldeVan.LogEntry("D", "test", "sync", null, done))
        // Fails after ten seconds instead of hanging if the writer has stopped.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The writer counts an entry done before it flushes (once the queue is drained): flush here.
        PeldeVan.writer.writer.flush()
    }
}
