/*
 * Resolves image size to a square whose side is the display's longer dimension in pixels.
 */
package view.size

import android.content.Context
import coil.size.Dimension.Pixels
import coil.size.Size
import coil.size.SizeResolver

data class ScreenSizeResolver(private val context: Context) : SizeResolver {
    override suspend fun size(): Size {
        // For example, a 1080x1920 display gives 1920, so the size resolves to 1920x1920.
        val size = context.resources.displayMetrics.run { maxOf(widthPixels, heightPixels) }
        val pixels = Pixels(size)
        return Size(pixels, pixels)
    }
}
