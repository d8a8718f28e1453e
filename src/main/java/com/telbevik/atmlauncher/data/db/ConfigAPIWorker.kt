/*
 * WorkManager job that runs the authentication use case once and maps its outcome to a work
 * result.
 */
package com.telbevik.atmlauncher.data.db

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telbevik.atmlauncher.data.auth.AuthResult
import com.telbevik.atmlauncher.data.auth.AuthUseCase

class ConfigAPIWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val useCase: AuthUseCase
) : CoroutineWorker(context, workerParameters) {

    companion object{
        const val WORKER_NAME = "CONFIG_API_WORKER"
    }

    override suspend fun doWork(): Result {
        val authResult = useCase.executeAuth()
        // Any result other than AuthOK ends as failure rather than retry, so WorkManager will not
        // rerun this work on its own.
        return if(authResult is AuthResult.AuthOK) Result.success()
        else Result.failure()
    }
}
