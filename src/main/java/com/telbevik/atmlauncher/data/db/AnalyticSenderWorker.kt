/*
 * Uploads one batch of stored analytics events. It takes the event ids from its input data, loads
 * their JSON bodies and decodes each body as an AnalyticRequest. All of them are sent in one call.
 * Rows are deleted only after a Success response; every error result leaves the rows in place and
 * asks WorkManager to retry the same ids.
 */
package com.telbevik.atmlauncher.data.db

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.clients.AnalyticsAPIClient
import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AnalyticSenderWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val apiClient: AnalyticsAPIClient,
    private val analyticsDao: AnalyticsDao
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Without the id array there is nothing to send, so the work fails without a retry.
        val ids = inputData.getLongArray(AnalyticsCollector.EVENT_DATA_IDS)?.toList()
            ?: return Result.failure()

        // The IN query returns only rows that still exist, so ids already deleted add nothing to
        // the payload.
        val payload = analyticsDao.getEventsBody(ids).map {
            Json.decodeFromString<AnalyticRequest>(it)
        }

        return when (val response = apiClient.sendEvents(payload)) {
            is NetworkResponse.APIError -> {
                Log.d(WORKER_NAME, response.error?.toString() ?: "")
                Result.retry()
            }

            is NetworkResponse.NetworkError -> {
                Log.d(WORKER_NAME, response.exception.message ?: "")
                Result.retry()
            }

            is NetworkResponse.OtherError -> {
                Log.d(WORKER_NAME, response.exception?.message ?: "")
                Result.retry()
            }

            is NetworkResponse.Success -> {
                // Only the ids sent in this batch are deleted, so events saved meanwhile stay for
                // a later pass.
                analyticsDao.deleteEvents(ids)
                Result.success()
            }
        }
    }

    companion object {
        const val WORKER_NAME = "analyticsSenderWorker"
    }
}
