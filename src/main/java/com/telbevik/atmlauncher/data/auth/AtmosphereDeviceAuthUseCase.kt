/*
 * Authenticates the device against the server and keeps its stored venue configuration current.
 * executeAuth calls initApp when the stored device id is 0, and otherwise calls refreshConfig.
 * refreshConfig falls back to initApp when the server answers with a status from 401 through 404.
 * On success, both paths save venue information through LocalDataSource and save the device id and
 * update interval in KeyValueStore. They also re-enqueue periodic work through WorkManager, using
 * unique names with REPLACE. Every server outcome is reduced to an AuthResult.
 */
package com.telbevik.atmlauncher.data.auth

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.dto.ErrorResponse
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker
import com.telbevik.atmlauncher.data.db.ConfigAPIWorker
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import java.net.HttpURLConnection
import java.time.Duration
import java.util.concurrent.TimeUnit

class AtmosphereDeviceAuthUseCase(
    private val apiDataSource: APIDataSource,
    private val localDataSource: LocalDataSource,
    private val keyValueStore: KeyValueStore,
    private val workManager: WorkManager
) : AuthUseCase {
    /**
     * Initializes the app on the server, stores the returned device and venue
     * information and schedules the periodic work. Used when no device id is
     * stored yet or when the server rejects the stored one.
     */
    private suspend fun initApp(): AuthResult {
        val result = apiDataSource.getAppInit()
        return when (result) {
            is NetworkResponse.Success -> {
                localDataSource.insertVenueInformation(result.body)
                val interval = result.body.updateTimeInterval
                keyValueStore.setDeviceId(result.body.device.id)
                keyValueStore.setVenueId(result.body.venueInfo.venueId)
                keyValueStore.setConfigUpdateInterval(interval)
                // The config interval from the server is treated as seconds. On this path the
                // channels worker is scheduled as well.
                schedulePeriodicWork(interval)
                AuthResult.AuthOK(result.body.device.id)
            }
            is NetworkResponse.APIError -> {
                // The message is null when the error body was absent or could not be converted.
                AuthResult.AuthFailed(result.code, result.error?.error?.message)
            }
            is NetworkResponse.NetworkError -> {
                AuthResult.NetworkError
            }
            is NetworkResponse.OtherError -> {
                // Code 0 marks a failure that produced no HTTP status.
                AuthResult.AuthFailed(0, result.exception?.message)
            }
        }
    }

    private suspend fun refreshConfig(): AuthResult {
        val deviceId = keyValueStore.getDeviceId()
        val result = apiDataSource.getConfig(deviceId = deviceId)
        return when (result) {
            is NetworkResponse.Success -> {
                // insert database info
                localDataSource.insertVenueInformation(result.body)
                keyValueStore.setDeviceId(result.body.device.id)
                // Recorded only after a successful refresh, so the timestamp marks the last config
                // actually stored.
                keyValueStore.updateLastConfigTimeStamp(System.currentTimeMillis())

                val savedUpdateInterval = keyValueStore.getConfigUpdateInterval()
                // Work is re-enqueued only when the interval changed. REPLACE cancels and restarts
                // the existing periodic work, so doing it on every refresh would keep resetting
                // its schedule.
                if (savedUpdateInterval != result.body.updateTimeInterval) {
                    val workConstraints: Constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    keyValueStore.setConfigUpdateInterval(result.body.updateTimeInterval)
                    // For example, 3600 gives an hourly period. WorkManager raises any interval
                    // below its 15-minute minimum to that minimum.
                    val duration = Duration.ofSeconds(result.body.updateTimeInterval)
                    val configWorker = PeriodicWorkRequest.Builder(
                        ConfigAPIWorker::class.java, duration
                    ).setConstraints(workConstraints).build()
                    workManager.enqueueUniquePeriodicWork(
                        ConfigAPIWorker.WORKER_NAME, ExistingPeriodicWorkPolicy.REPLACE, configWorker
                    )
                }


                AuthResult.AuthOK(result.body.device.id)
            }
            is NetworkResponse.APIError<ErrorResponse> -> {
                retryAuthIfNeeded(result)
            }
            is NetworkResponse.NetworkError -> {
                AuthResult.NetworkError
            }
            is NetworkResponse.OtherError -> {
                AuthResult.AuthFailed(0, result.exception?.message)
            }
        }
    }

    private suspend fun retryAuthIfNeeded(result: NetworkResponse.APIError<ErrorResponse>): AuthResult {
        // HTTP_BAD_METHOD is 405 and until excludes it, so 401, 402, 403 and 404 trigger a fresh
        // initApp. For example, a 401 for a stale device id re-registers the device, while a 500
        // returns AuthFailed(500, message).
        return if (result.code in HttpURLConnection.HTTP_UNAUTHORIZED until HttpURLConnection.HTTP_BAD_METHOD) {
            // retry auth
            initApp()
        } else {
            AuthResult.AuthFailed(result.code, result.error?.error?.message)
        }
    }

    /**
     * Enqueues config + channels periodic work
     */
    private fun schedulePeriodicWork(configUpdateInterval: Long) {
        val workConstraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // deviceConfig API
        val duration = Duration.ofSeconds(configUpdateInterval)
        val configWorker = PeriodicWorkRequest.Builder(
            ConfigAPIWorker::class.java, duration
        ).setConstraints(workConstraints).build()

        workManager.enqueueUniquePeriodicWork(
            ConfigAPIWorker.WORKER_NAME, ExistingPeriodicWorkPolicy.REPLACE, configWorker
        )

        // channels API
        val periodicTimeUnit: TimeUnit = TimeUnit.DAYS
        // Channels refresh once a day, regardless of the config interval.
        val periodicInterval: Long = 1
        val channelWorker = PeriodicWorkRequest.Builder(
            ChannelsAPIWorker::class.java, periodicInterval, periodicTimeUnit
        ).setConstraints(workConstraints).build()
        workManager.enqueueUniquePeriodicWork(
            ChannelsAPIWorker.WORKER_NAME, ExistingPeriodicWorkPolicy.REPLACE, channelWorker
        )
    }

    override suspend fun executeAuth(): AuthResult {
        // A stored id of 0 means no device has been registered yet.
        if (keyValueStore.getDeviceId() == 0) {
            // no device id stored yet: initialize the app
            return initApp()
        }

        return refreshConfig()
    }
}
