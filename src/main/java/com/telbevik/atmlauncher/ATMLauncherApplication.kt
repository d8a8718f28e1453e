/*
 * Sets up the app process: it gives WorkManager a configuration built on the injected Hilt worker
 * factory, starts the PeldeVan log writer and reader threads, installs playback monitoring, then
 * initializes analytics. Both the logging start and the monitoring setup sit behind atomic flags.
 * A repeated onCreate in the same process therefore starts no second set of threads and does not
 * wrap the exception handler twice.
 */
package com.telbevik.atmlauncher

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.data.db.AnalyticsCollector
import app.di.BaseApplication
import app.diagnostics.MonitoringExceptionHandler
import app.diagnostics.runTestUploads
import app.diagnostics.pruneOldReports
import app.diagnostics.PlaybackMonitor
import app.hardware.DumpsysFunction
import app.hardware.HardwareManager
import app.hardware.ServiceInfoCallable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

open class ATMLauncherApplication : BaseApplication(), Configuration.Provider {
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var analyticsCollector: AnalyticsCollector

    @Inject lateinit var hardwareManager: HardwareManager
    @Inject lateinit var monitoring: PlaybackMonitor

    /**
     * WorkManager reads this on demand, and building it reads workerFactory, so it must not be
     * read before injection fills that lateinit field.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()

        val logDir: File = filesDir

        // Version properties; the map is built but not used.
        mapOf(
            "ATMLauncher.versionName" to "1.0.809-release",
            "ATMLauncher.versionCode" to "809",
        )

        val serviceInfoCallable = ServiceInfoCallable(hardwareManager)
        val dumpsysFunction = DumpsysFunction(hardwareManager)

        // Start the logging threads only once per process.
        if (!PeldeVan.started.getAndSet(true)) {
            // logDir is assigned before any of the threads below is started, so none of them runs
            // before it is set.
            PeldeVan.logDir = logDir
            val writerThread = PeldeVan.LogWriter(PeldeVan.queue, PeldeVan.settings)
            PeldeVan.writer = writerThread
            writerThread.start()
            PeldeVan.LogcatThread(serviceInfoCallable).start()
            PeldeVan.DmesgThread().start()
            PeldeVan.MemInfoThread(dumpsysFunction).start()
        }

        monitoring.apply {
            // This runs before the guard, so every call replaces hardwareManager even when monitoring is
            // already running.
            this.hardwareManager = this@ATMLauncherApplication.hardwareManager
            // compareAndSet lets only the first caller past, and every later call stops here right
            // after the hardwareManager swap.
            if (!initialized.compareAndSet(false, true)) return@apply

            // The previous default handler is kept in uncaughtHandler before
            // MonitoringExceptionHandler replaces it. If there is none, only an error is logged
            // and the default handler stays null.
            val systemUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (systemUncaughtHandler == null) {
                PeldeVan.error("Monitoring", "Thread.defaultUncaughtExceptionHandler is not installed")
            } else {
                uncaughtHandler = systemUncaughtHandler
                Thread.setDefaultUncaughtExceptionHandler(MonitoringExceptionHandler(this))
            }

            registerActivityLifecycleCallbacks(
                PlaybackMonitor.MonitorLifecycleCallbacks(this)
            )

            // The thread is named before it starts, so the name holds from its first run.
            monitorThread = MonitorThread(this).apply { name = "Monitoring" }
            monitorThread?.start()
            PeldeVan.info("Monitoring", "Monitoring normalTickMs: $normalTickMs trackingTickMs: $trackingTickMs")

            // Monitoring runs on defaultScope and log uploads on uploadScope, so neither one waits for
            // the other.
            defaultScope.launch {
                runTestUploads(this@apply)
            }
            uploadScope.launch {
                pruneOldReports(filesDir, this@apply)
            }
        }

        // Runs on every onCreate, outside both guards.
        analyticsCollector.init()
    }
}
