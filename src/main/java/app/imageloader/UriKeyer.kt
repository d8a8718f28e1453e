/*
 * Builds Coil cache keys from a Uri; android.resource Uris get the current night-mode bits
 * appended, so light and dark versions cache separately.
 */
package app.imageloader

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * A [Keyer] that uses the built-in [Uri.toString] method.
 *
 */
class UriKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String {
        // The unchecked cast throws ClassCastException for data that is not a Uri.
        val uri = data as Uri

        // url + dark mode state
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                uri.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> {
                uri.toString()
            }
        }
    }
}
