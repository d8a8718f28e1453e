/*
 * Downloads the media range described by dataSpec into the worker's cache data source through
 * ExoPlayer's CacheWriter, reporting progress to the listener.
 */
package app.adplayer

import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.ui.player.AdPreloadWorker
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter

class CacheVideoWork(
    private val worker: AdPreloadWorker,
    private val dataSpec: DataSpec,
    private val progressListener: CacheWriter.ProgressListener
) {
	
	suspend fun cache() {
		// Any Throwable is logged and swallowed, so cache() never rethrows it to its caller.
		try {
			CacheWriter(worker.cacheDataSource, dataSpec, null, progressListener)
				.cache()
		} catch (exception: Throwable) {
			PeldeVan.debug("AdPreloadWorker", "Error caching video", exception)
		}
	}
}
