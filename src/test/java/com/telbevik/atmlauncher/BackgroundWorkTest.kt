/*
 * Runs an exploratory check with no assertions: it starts the launcher on a copy of the data and
 * prints what background work has done after the main looper's clock jumps ahead to about 3
 * minutes, 1 hour and 1 day. Each dump counts backend requests by path and lists the event names
 * recorded in events.jsonl, the files under firebase/storage, the state of two unique works and
 * the PeldeVan log folder. Short real-time waits after each jump let threads finish what the jump
 * started.
 */
package com.telbevik.atmlauncher

import android.os.Looper
import app.peldevan.PeldeVan
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = DataCopyApp::class, qualifiers = "w960dp-h540dp-land-mdpi")
class BackgroundWorkTest {
    private val app = RuntimeEnvironment.getApplication() as DataCopyApp

    /**
     * Polls up to 100 times, 0.1 s of real time each, for Ocean Waves to show, and returns the
     * Remote either way without failing.
     */
    private fun home() = Remote().also { r -> repeat(100) { if ("Ocean Waves" !in r.texts(r.activity.window.decorView)) r.wait(0.1) } }
    /**
     * Advances the main looper's clock by s seconds in one step, then gives the app's threads half
     * a second of real time to answer what the jump triggered.
     */
    private fun idle(s: Long, r: Remote) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); r.wait(0.5) }
    private fun dump(tag: String) {
        println("== $tag")
        // Cuts each log entry at " {" and "?", so requests to the same path count together
        // whatever their body or query.
        println(app.backend.log.map { it.substringBefore(" {").substringBefore("?") }.groupingBy { it }.eachCount())
        println("events: " + File(app.data, "events.jsonl").takeIf { it.exists() }?.readLines()?.map { Regex("\"event\":\"([a-z.]+)\"").findAll(it).map { m -> m.groupValues[1] }.toList() })
        println("storage: " + File(app.filesDir, "firebase/storage").walk().filter { it.isFile }.toList())
        val wm = androidx.work.WorkManager.getInstance(app)
        // Prints each work's next schedule time next to the current wall-clock time, so the two
        // can be compared.
        for (n in listOf("CONFIG_API_WORKER", "channelsWorkManager")) println("work $n: " + wm.getWorkInfosForUniqueWork(n).get().map { "${it.state} next=${it.nextScheduleTimeMillis} now=${System.currentTimeMillis()} gen=${it.generation} attempt=${it.runAttemptCount}" })
        println("log: " + PeldeVan.logDir + " " + PeldeVan.logDir.list()?.toList())
    }

    @Test
    fun explore() {
        val r = home()
        dump("home")
        idle(179, r); dump("179")
        idle(2, r); dump("181")
        r.wait(2.0); dump("181+")
        idle(3600, r); dump("1h")
        r.wait(2.0); dump("1h+")
        idle(86400, r); dump("1d")
        r.wait(3.0); dump("1d+")
    }
}
