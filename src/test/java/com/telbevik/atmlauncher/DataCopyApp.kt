package com.telbevik.atmlauncher

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponentImpl
import java.io.File
import java.nio.file.Files

/**
 * The stand-in application on a free port, serving a temp copy of the shipped data folder, with a
 * WorkManager of its own: WorkManager keeps the first one made in a static, which would stay bound to
 * an earlier test's application.
 */
class DataCopyApp(val data: File = Files.createTempDirectory("backend").toFile().also { File("stubs/backend/data").copyRecursively(it) }) :
    StandInApplication(data, 0) {
    val component get() = generatedComponent() as AppComponentImpl

    override fun onCreate() {
        // The app's configuration (workManagerConfiguration), whose worker factory super.onCreate injects.
        WorkManagerImpl.setDelegate(WorkManagerImpl(this, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                workerFactory.createWorker(appContext, workerClassName, workerParameters)
        }).build()))
        super.onCreate()
    }
}
