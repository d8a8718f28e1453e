package app.adplayer

import app.peldevan.PeldeVan
import app.videocache.VideoCacher
import com.telbevik.atmlauncher.ui.player.AdPreloadWorker
import com.google.android.exoplayer2.upstream.b_2

class CacheVideoWork(
    private val worker: AdPreloadWorker,
    private val dataSourceFactory: b_2,
    private val dataSpec: VideoCacher.DataSpec
) {
	
	suspend fun cache() {
		// Every Throwable is caught and logged at debug level, so cache() never throws to its
		// caller.
		try {
			VideoCacher(worker.cacheDataSource, dataSourceFactory, null, dataSpec)
				.cache()
		} catch (exception: Throwable) {
			PeldeVan.debug("AdPreloadWorker", "Error caching video", exception)
		}
	}
}
