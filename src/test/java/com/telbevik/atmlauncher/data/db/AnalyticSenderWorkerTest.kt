/*
 * Runs the real Application, E2EApp, so that its AnalyticsCollector queues saved events and starts
 * the analytics sender work. The test then watches what the posting service wrote to events.jsonl,
 * one JSON array per line. Time is moved by idling the main looper, and the test then waits for
 * the started work to finish.
 */
package com.telbevik.atmlauncher.data.db

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telbevik.atmlauncher.E2EApp
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Analytics as the app queues and sends them: AnalyticsCollector (started by the Application) and the sender work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = E2EApp::class)
class AnalyticSenderWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as E2EApp
    private val dao = app.component.analyticsDaoProvider.get()
    /**
     * The service appends each batch it receives as one line, so the line count equals the number
     * of posts.
     */
    private val posted = File(app.data, "events.jsonl")

    private fun pending() = runBlocking { dao.getEventsPendingIds() }

    /** Lets the collector's next pass come (every 3 minutes) and the work it starts run, until [done]. */
    private fun nextPass(done: () -> Boolean) {
        // idleFor moves the looper clock three minutes ahead, so the collector's next pass fires;
        // idleUntil then keeps running work until done returns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        app.idleUntil(20, done)
    }

    @Test
    fun savedEventsAreSentInBatchesOfFiftyAndKeptForARetryWhenTheServiceFails() {
        val repository = app.component.analyticsRepositoryProvider.get()
        // 120 events split into batches of 50 give 50, 50 and 20.
        runBlocking { repository.saveEvents(List(120) { AnalyticsEvent.ChannelStarted("$it") }) }
        nextPass { posted.exists() && posted.readLines().size == 3 && pending().isEmpty() }
        val batches = posted.readLines().map { Json.parseToJsonElement(it).jsonArray }
        // one work per batch; the batches run side by side
        assertEquals(listOf(20, 50, 50), batches.map { it.size }.sorted())
        // Ids 0 to 119 each appear once across the batches, so no event was lost or sent twice.
        assertEquals(List(120) { it }, batches.flatten().map { it.jsonObject["channel_id"]!!.jsonPrimitive.content.toInt() }.sorted())

        // the service answers 500 (it cannot record the post): the event stays, and the work waits for its retry
        posted.delete()
        // A directory now sits where the service writes its file.
        posted.mkdir()
        runBlocking { repository.saveEvent(AnalyticsEvent.SessionEnd(5)) }
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("analyticsSenderWorker").get() }
        // ENQUEUED with runAttemptCount 1 means the first attempt ran and asked for a retry.
        nextPass { work().any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        // The failed send leaves the event in the queue, since only a successful send deletes it.
        assertEquals(1, pending().size)
    }
}
