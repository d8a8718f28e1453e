package com.telbevik.atmlauncher.ui.player

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An ad video preloaded as AdsRepository enqueues it, by the worker built as the app's worker factory builds it. */
@RunWith(RobolectricTestRunner::class)
class AdPreloadWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val video = ByteArray(50_000) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/ads/") { exchange ->
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.write(video)
            exchange.close()
        }
        start()
    }
    private val playbackCache =
        SimpleCache(File(context.filesDir, "playbackStore"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
    private val cacheDataSource = CacheDataSource.Factory().setCache(playbackCache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory()))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR).createDataSource()

    @After
    fun close() {
        playbackCache.release()
        server.stop(0)
    }

    @Test
    fun anAdVideoIsWrittenToThePlaybackCache() {
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                AdPreloadWorker(appContext, workerParameters, CoroutineScope(SupervisorJob() + Dispatchers.Default), Dispatchers.IO, cacheDataSource)
        }
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())
        val url = "http://127.0.0.1:${server.address.port}/ads/spot.mp4"
        val request = OneTimeWorkRequestBuilder<AdPreloadWorker>()
            .setInputData(Data.Builder().putString("videoUrl", url).build()).build()
        WorkManager.getInstance(context).enqueue(request)

        val deadline = System.currentTimeMillis() + 20_000
        while (playbackCache.getCachedBytes(url, 0, -1) < video.size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(video.size.toLong(), playbackCache.getCachedBytes(url, 0, -1))
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get()!!.state)
    }
}
