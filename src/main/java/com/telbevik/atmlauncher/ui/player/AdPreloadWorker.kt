package com.telbevik.atmlauncher.ui.player

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.adplayer.CacheVideoWork

import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdPreloadWorker(
    context: Context, workerParameters: WorkerParameters, val externalScope: CoroutineScope, val ioDispatcher: CoroutineDispatcher, val cacheDataSource: CacheDataSource
) : CoroutineWorker(context, workerParameters) {

    /**
     * A missing "videoUrl" makes Uri.parse throw, which yields failure.
     */
    override suspend fun doWork(): Result = try {
        val videoUrl = inputData.getString("videoUrl")
        val dataSpec = DataSpec(Uri.parse(videoUrl))
        val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, _ ->
            Log.d("AdPreloadWorker", "Caching $videoUrl: $bytesCached/$requestLength")
        }
        // Caching runs outside the worker so that it is not bound to the work's lifetime
        externalScope.launch(ioDispatcher) {
            CacheVideoWork(this@AdPreloadWorker, dataSpec, progressListener).cache()
        }
        // Success means caching was started, not finished; CacheVideoWork logs the errors of
        // cache(), which never reach this catch.
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
