/*
 * Builds the end-to-end application over its own temporary data folder and alters that folder
 * before the app starts. It also offers helpers to edit data files and to pump the main looper
 * until a condition holds. On termination it stops the backend and deletes the folder.
 */
package com.telbevik.atmlauncher

import android.os.Looper
import app.di.AppComponentImpl
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The app as the end-to-end tests start it: the stand-in application on a free port, serving a temp
 * copy of the shipped data folder ([data]) in which the live channel's URL asks for the venue and
 * device, and the venue is closed all week.
 */
class E2EApp(val data: File = Files.createTempDirectory("backend").toFile()) : StandInApplication(data, 0) {
    init {
        File("stubs/backend/data").copyRecursively(data, true)
        // without the posts that launcher runs recorded in the shipped folder
        data.listFiles { f -> f.extension == "jsonl" }!!.forEach { it.delete() }
        edit("channels.json") { it.replace("\"media/live/index.m3u8\"", "\"media/live/index.m3u8?venue=[venueId]&device=[deviceId]\"") }
        // Sets every time to 0000 and appends, after the day-6 entry, a period that opens and
        // closes at 0000 on day 7.
        edit("venues.json") { it.replace(Regex("\"time\": \"\\d+\""), "\"time\": \"0000\"").replace("{\"day\": 6, \"time\": \"0000\"}}", "{\"day\": 6, \"time\": \"0000\"}}, {\"open\": {\"day\": 7, \"time\": \"0000\"}, \"close\": {\"day\": 7, \"time\": \"0000\"}}") }
    }

    val component: AppComponentImpl get() = generatedComponent() as AppComponentImpl

    fun edit(name: String, change: (String) -> String) = File(data, name).let { it.writeText(change(it.readText())) }

    /** Runs the main looper while the app's own threads and the stand-in answer, until [done], for at most [seconds] of real time. */
    fun idleUntil(seconds: Int = 30, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        // The condition is checked before each round, so a condition that already holds returns
        // without idling.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checking once more turns a timeout into an assertion failure rather than a silent
        // return.
        assertTrue(done())
    }

    override fun onTerminate() {
        backend.stop()
        data.deleteRecursively()
        super.onTerminate()
    }
}
