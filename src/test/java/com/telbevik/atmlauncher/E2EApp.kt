package com.telbevik.atmlauncher

import android.os.Looper
import app.di.AppComponentImpl
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The app as the end-to-end tests start it: the stand-in application on a free port, serving a temp
 * copy of the shipped data folder ([data]) in which every channel has its own clip URL, the clips and
 * the ad video are [clip]s, the live channel's URL asks for the venue and device, and the venue is
 * closed all week.
 */
class E2EApp(val data: File = Files.createTempDirectory("backend").toFile()) : StandInApplication(data, 0) {
    init {
        File("stubs/backend/data").copyRecursively(data, true)
        edit("channels.json") {
            it.replace(Regex("\\{\"id\": (\\d+),(.*?)\"media/demo.mp4\""), "{\"id\": $1,$2\"media/clip.mp4?c=$1\"")
                .replace("\"media/live/index.m3u8\"", "\"media/live/index.m3u8?venue=[venueId]&device=[deviceId]\"")
        }
        edit("venues.json") { it.replace(Regex("\"time\": \"\\d+\""), "\"time\": \"0000\"").replace("{\"day\": 6, \"time\": \"0000\"}}", "{\"day\": 6, \"time\": \"0000\"}}, {\"open\": {\"day\": 7, \"time\": \"0000\"}, \"close\": {\"day\": 7, \"time\": \"0000\"}}") }
        File(data, "media/clip.mp4").writeBytes(clip(80))
        File(data, "media/ads/ad-video.mp4").writeBytes(clip(15))
    }

    val component: AppComponentImpl get() = generatedComponent() as AppComponentImpl

    fun edit(name: String, change: (String) -> String) = File(data, name).let { it.writeText(change(it.readText())) }

    /** Runs the main looper while the app's own threads and the stand-in answer, until [done], for at most [seconds] of real time. */
    fun idleUntil(seconds: Int = 30, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    override fun onTerminate() {
        backend.stop()
        data.deleteRecursively()
        super.onTerminate()
    }

    companion object {
        /**
         * An MPEG audio clip of [seconds] that ExoPlayer extracts, times and seeks in, though no
         * renderer here decodes it: a Xing frame (44.1 kHz mono, frame count, size, table of
         * contents) and one silent frame.
         */
        fun clip(seconds: Int): ByteArray = ByteArray(834).also { b ->
            fun int(at: Int, v: Int) = (0..3).forEach { b[at + it] = (v shr (24 - 8 * it)).toByte() }
            for (at in listOf(0, 417)) int(at, 0xFFFB90C0.toInt())
            "Xing".toByteArray().copyInto(b, 21)
            int(25, 7); int(29, (seconds * 44100 + 1151) / 1152); int(33, b.size)
            for (i in 0 until 100) b[37 + i] = (i * 256 / 100).toByte()
        }
    }
}
