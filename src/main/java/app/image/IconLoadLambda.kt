package app.image

import android.graphics.Bitmap
import app.cache.CacheKey
import app.fetch.ImageFetcher
import app.imagerequest.ImageRequest

/**
 * Hands the fetcher the request twice and only whether a bitmap exists, never the bitmap itself.
 */
class IconLoadLambda(
    val request: ImageRequest,
    val engine: LoaderEngine,
    val cacheKey: CacheKey,
    val listener: LoadListener,
    val bitmap: Bitmap?
) {
    suspend fun invoke() = ImageFetcher(
        request,
        engine.handlers,
        0,
        request,
        cacheKey,
        listener,
        bitmap != null
    ).fetch(request)
}
