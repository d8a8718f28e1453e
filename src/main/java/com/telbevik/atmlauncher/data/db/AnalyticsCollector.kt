/*
 * Gathers pending analytics event ids on a timer and hands them to sender workers. init posts the
 * runnable on the main looper. Each run reads every pending id in timestamp order on appScope,
 * enqueues the sender requests, and then posts itself again, so the loop keeps going on its own.
 * Each call to init starts one more loop.
 */
package com.telbevik.atmlauncher.data.db

import android.os.Handler
import android.os.Looper
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AnalyticsCollector(
    private val appScope: CoroutineScope,
    private val analyticsDao: AnalyticsDao,
    private val workManager: WorkManager
) {

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = AnalyticsCollectorRunnable()
    /**
     * This instance is shared by every request: a sender only runs while a network connection is
     * available.
     */
    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    inner class AnalyticsCollectorRunnable() : Runnable {
        override fun run() {
            // The repost happens at the end of this coroutine, so the next pass starts three
            // minutes after this one finishes, not at a fixed rate.
            appScope.launch {
                val eventDataIds = analyticsDao.getEventsPendingIds()
                // Ids are split into chunks of 50, one worker per chunk. For example, 120 ids give
                // three workers with 50, 50 and 20 ids. KEEP skips the pass while any worker of an
                // earlier pass is unfinished, so no id is sent by two workers.
                val requests = eventDataIds.chunked(MAX_EVENTS_PER_REQUEST).map { chunk ->
                        OneTimeWorkRequest.Builder(AnalyticSenderWorker::class.java)
                            .setInputData(
                                Data.Builder().putLongArray(
                                    EVENT_DATA_IDS,
                                    chunk.toLongArray()
                                ).build()
                            )
                            .setConstraints(constraints)
                            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 3, TimeUnit.MINUTES)
                            .build()
                }
                // A pass with no pending ids enqueues nothing and only schedules the next pass.
                if (requests.isNotEmpty()) {
                    // The listed requests form the first step of one unique chain and may run in
                    // parallel; each one retries with exponential backoff that starts at three
                    // minutes.
                    workManager.beginUniqueWork(AnalyticSenderWorker.WORKER_NAME, ExistingWorkPolicy.KEEP, requests)
                        .enqueue()
                }

                // Re-enqueue work
                handler.postDelayed(this@AnalyticsCollectorRunnable, ANALYTIC_COLLECTOR_DELAY)
            }

        }
    }

    fun init() {
        handler.postDelayed(runnable, ANALYTIC_COLLECTOR_DELAY)
    }


    companion object {
        /**
         * 180000 ms is three minutes, which is used both as the first delay after init and as the
         * gap between passes.
         */
        private const val ANALYTIC_COLLECTOR_DELAY: Long = 180000

        private const val MAX_EVENTS_PER_REQUEST = 50
        /**
         * This key is shared with AnalyticSenderWorker, which reads the ids from its input data
         * under the same name.
         */
        const val EVENT_DATA_IDS = "eventDataIds"
    }
}
