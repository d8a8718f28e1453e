/*
 * WorkManager job that fetches new channel content through the persistence use case. On success it
 * stamps the last sync time. On failure it logs the error and asks for a retry.
 */
package com.telbevik.atmlauncher.data.db

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class ChannelsAPIWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val keyValueStore: KeyValueStore,
    private val channelsUseCase: ChannelPersistenceUseCase,
) : CoroutineWorker(context, workerParameters) {

    companion object{
        private const val TAG = "ChannelsAPIWorker"
        const val WORKER_NAME = "channelsWorkManager"
    }

    override suspend fun doWork(): Result {
        return channelsUseCase
            .fetchNewContent()
            .fold(
                { _ ->
                    keyValueStore.updateLastSyncTimestamp(System.currentTimeMillis())
                    // The timestamp is written before success is reported, so it only advances
                    // after a fetch that succeeded.
                    return Result.success()
                },
                { error ->
                    Log.d(TAG, "Error fetching content", error)
                    return Result.retry()
                }
            )
    }
}
