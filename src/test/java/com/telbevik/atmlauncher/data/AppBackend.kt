package com.telbevik.atmlauncher.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.hilt.work.HiltWorkerFactory
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.device.DeviceModule
import backend.BackendStandIn
import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.api.clients.AtmosphereAPIClient
import com.telbevik.atmlauncher.data.api.interceptors.ATMAuthorizationInterceptor
import com.telbevik.atmlauncher.data.api.interceptors.MACAddressInterceptor
import com.telbevik.atmlauncher.data.api.retrofit.NetworkResponseAdapterFactory
import com.telbevik.atmlauncher.data.auth.AtmosphereDeviceAuthUseCase
import com.telbevik.atmlauncher.data.auth.AuthUseCase
import com.telbevik.atmlauncher.data.auth.NonAtmosphereAuthUseCase
import com.telbevik.atmlauncher.data.db.ChannelPersistenceUseCase
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker
import com.telbevik.atmlauncher.data.db.ChannelsAPIWorker_AssistedFactory
import com.telbevik.atmlauncher.data.db.ConfigAPIWorker
import com.telbevik.atmlauncher.data.db.ConfigAPIWorker_AssistedFactory
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LauncherDatabase
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.model.EnvironmentManager
import com.telbevik.atmlauncher.StandInApplication
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Provider

/**
 * The backend stand-in on a free loopback port, serving a copy of the shipped data folder, and the
 * app's network, database and work objects built the way AppComponentImpl builds them.
 * [atmosphereSerial] makes this an Atmosphere device whose hardware service reported that serial.
 */
class AppBackend(atmosphereSerial: String? = null) {
    /**
     * A new copy for each instance, which close deletes.
     */
    val data: File = StandInApplication.dataCopy()
    val server = BackendStandIn(data, 0).start()
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The app's Prefs SharedPreferences, shared with anything else in the same Robolectric
     * application.
     */
    val keyValueStore = KeyValueStore(context.getSharedPreferences("Prefs", 0))

    init {
        // Comes before environmentManager is built, so its selected environment's URL, which
        // follows this property, points at this server.
        System.setProperty("atm.backend.port", server.port.toString())
        if (atmosphereSerial != null) {
            shadowOf(context.packageManager).installPackage(
                PackageInfo().apply { packageName = "com.atmservice"; applicationInfo = ApplicationInfo().apply { packageName = "com.atmservice" } })
            // Stores the serial with a fixed MAC address, in place of what the hardware service
            // would report.
            keyValueStore.updateDeviceSerialMacAddress(atmosphereSerial, "00:11:22:33:44:55")
        }
    }

    private val environmentManager = EnvironmentManager(keyValueStore)
    private val client = OkHttpClient.Builder().apply {
        // The package installed in init is what marks this as an Atmosphere device; the MAC
        // address interceptor then runs before the authorization one.
        if (DeviceModule.isAtmosphereDevice(context)) addInterceptor(MACAddressInterceptor(keyValueStore))
        addInterceptor(ATMAuthorizationInterceptor(environmentManager, keyValueStore))
    }.build()
    /**
     * The base URL is read once, here, so later environment changes do not reach this client.
     */
    val api = APIDataSource(
        Retrofit.Builder().client(client).baseUrl(environmentManager.selectedEnvironment.url)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory()).build()
            .create(AtmosphereAPIClient::class.java)
    )
    /**
     * Destructive migration drops the database on a schema mismatch instead of failing.
     */
    val database = Room.databaseBuilder(context, LauncherDatabase::class.java, "channels_db").fallbackToDestructiveMigration().build()
    val local = LocalDataSource(database.channelDao(), database.mediaCacheDao(), database.venueDao())

    /**
     * Each provider builds its assisted factory on request, and each factory call builds new use
     * cases from the shared database, API and store.
     */
    val workerFactory = HiltWorkerFactory(
        mapOf(
            ChannelsAPIWorker::class.java.name to Provider {
                object : ChannelsAPIWorker_AssistedFactory {
                    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
                        ChannelsAPIWorker(appContext, workerParams, keyValueStore, channelPersistence())
                }
            },
            ConfigAPIWorker::class.java.name to Provider {
                object : ConfigAPIWorker_AssistedFactory {
                    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
                        ConfigAPIWorker(appContext, workerParams, authUseCase())
                }
            },
        )
    )
    /**
     * Installing the delegate makes WorkManager.getInstance return this instance, with this
     * factory, until close clears it.
     */
    val workManager: WorkManager = run {
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setWorkerFactory(workerFactory).build()))
        WorkManager.getInstance(context)
    }

    /**
     * Returns a new use case on every call, sharing the database, API and store.
     */
    fun channelPersistence() = ChannelPersistenceUseCase(database.channelDao(), api, Dispatchers.IO, keyValueStore)

    /**
     * The choice follows whether com.atmservice was installed in init; only the Atmosphere variant
     * also gets the local data source.
     */
    fun authUseCase(): AuthUseCase =
        if (DeviceModule.isAtmosphereDevice(context)) AtmosphereDeviceAuthUseCase(api, local, keyValueStore, workManager)
        else NonAtmosphereAuthUseCase(api, keyValueStore, workManager)

    /** Builds the worker through the app's worker factory, as WorkManager does, and runs it once. */
    fun runWorker(name: String): ListenableWorker.Result = runBlocking {
        // Only CoroutineWorker subclasses can run here, because the result is cast; doWork runs
        // inside runBlocking on the caller's thread.
        val executor = Executors.newSingleThreadExecutor()
        // No input or tags, run attempt 1, generation 0, and progress and foreground updaters that
        // complete at once without doing anything.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), workerFactory, { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() }
        )
        (workerFactory.createWorker(context, name, params) as CoroutineWorker).doWork()
    }

    /**
     * Leaves out succeeded, failed and cancelled entries, keeping enqueued, running and blocked
     * work.
     */
    fun scheduled(uniqueName: String): List<WorkInfo> =
        workManager.getWorkInfosForUniqueWork(uniqueName).get().filter { !it.state.isFinished }

    fun close() {
        server.stop()
        database.close()
        data.deleteRecursively()
        System.clearProperty("atm.backend.port")
        // Clearing the delegate lets the next test install its own WorkManager.
        WorkManagerImpl.setDelegate(null)
    }
}
