package app.imagerequest

import android.graphics.Bitmap
import app.image.ImageLoaderEngine
import app.imageutil.BitmapPool
import app.imageutil.RequestDefaults
import app.imageutil.VALID_TRANSFORMATION_CONFIGS
import app.imageutil.fallbackDrawable
import app.imageutil.isHardware
import app.imageutil.lifecycle
import app.size.Dimension
import app.size.Size
import app.target.ViewTarget
import coil.request.NullRequestDataException

internal class RequestProcessor(
    val imageLoader: ImageLoaderEngine,
    val requestDefaults: RequestDefaults
) {

    val bitmapPool: BitmapPool = BitmapPool()

    /**
     * A NullRequestDataException shows the fallback drawable, and the error drawable only if the
     * fallback resolves to null. Any other failure uses the error drawable alone.
     */
    fun createErrorResult(
        request: ImageRequest,
        throwable: Throwable
    ) =
        ErrorResult(
            drawable = if (throwable is NullRequestDataException) {
                request.fallbackDrawable(request.fallback, request.fallbackResId, request.options.fallback)
                    ?: request.fallbackDrawable(request.error, request.errorResId, request.options.error)
            } else {
                request.fallbackDrawable(request.error, request.errorResId, request.options.error)
            },
            request = request,
            throwable = throwable
        )

    fun canUseHardware(
        request: ImageRequest,
        config: Bitmap.Config
    ): Boolean {
        // Only hardware configs are restricted. Every other config passes unchecked.
        if (!isHardware(config)) return true
        if (!request.allowHardware) return false
        val target = request.target
        if (target is ViewTarget) {
            val view = target.view
            // A view that is not attached reports no hardware acceleration, so it is only rejected
            // once it is attached.
            if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
        }
        return true
    }

    fun createOptions(
        request: ImageRequest,
        size: Size
    ): RequestOptions {
        // The request's config is kept only when the transformations can accept it and
        // canUseHardware allows it. Otherwise the bitmap falls back to ARGB_8888.
        val useHardwareConfig = (request.transformations.isEmpty() ||
            request.config in VALID_TRANSFORMATION_CONFIGS) &&
            canUseHardware(request, request.config)
        val config = if (useHardwareConfig) {
            request.config
        } else {
            Bitmap.Config.ARGB_8888
        }
        // While offline, the request's network policy is replaced by the fixed value 4.
        val networkCachePolicy = if (requestDefaults.isOnline) request.networkCachePolicy else 4

        return RequestOptions(
            request.context,
            config,
            request.colorSpace,
            size,
            when {
                // If either dimension is undefined, the scale is always 2, whatever the request
                // asked for.
                size.width == Dimension.Undefined || size.height == Dimension.Undefined -> 2
                else -> request.scale
            },
            lifecycle(request),
            request.allowRgb565 &&
                request.transformations.isEmpty() &&
                config != Bitmap.Config.ALPHA_8,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy,
        )
    }
}
