/*
 * Gets a device id for the app and keeps a daily channels worker scheduled. Each auth call first
 * schedules that worker and then reads the stored id. A stored 0 means there is no id yet, so the
 * API is asked for one. A successful answer is parsed, saved in the key-value store and returned.
 * API and other errors become AuthFailed, and transport errors become NetworkError.
 */
package com.telbevik.atmlauncher.data.auth

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.util.concurrent.TimeUnit

class NonAtmosphereAuthUseCase(
    private val apiDataSource: APIDataSource,
    private val keyValueStore: KeyValueStore,
    private val workManager: WorkManager
) : AuthUseCase {

    private suspend fun initApp(): AuthResult {
        return when (val apiDeviceID = apiDataSource.initDevice()) {
            is NetworkResponse.APIError -> AuthResult.AuthFailed(
                apiDeviceID.code,
                apiDeviceID.error?.error?.message
            )

            is NetworkResponse.NetworkError -> AuthResult.NetworkError
            is NetworkResponse.OtherError -> AuthResult.AuthFailed(
                0,
                apiDeviceID.exception?.message
            )

            is NetworkResponse.Success -> {
                // The body must be a decimal integer such as "42"; otherwise toInt throws
                // NumberFormatException and nothing is saved.
                val deviceId = apiDeviceID.body.toInt()
                keyValueStore.setDeviceId(deviceId)
                AuthResult.AuthOK(deviceId)
            }
        }
    }

    private fun schedulePeriodicWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val work =
            PeriodicWorkRequestBuilder<ChannelsAPIWorker>(1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .build()

        // REPLACE cancels any enqueued work of this name and enqueues the new request, so every
        // auth call restarts the one-day period.
        workManager.enqueueUniquePeriodicWork(
            ChannelsAPIWorker.WORKER_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            work
        )
    }

    override suspend fun executeAuth(): AuthResult {
        schedulePeriodicWork()
        return when (val deviceId = keyValueStore.getDeviceId()) {
            0 -> initApp()
            else -> AuthResult.AuthOK(deviceId)
        }
    }

}
