/*
 * Loads the tab host's background image each time the observed URL changes. Each change enqueues a
 * Coil request that targets the fragment's background view.
 */
package app.tabhost

import androidx.lifecycle.Observer
import coil.imageLoader
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import tv.atmosphere.atmospheretv.R

internal class BackgroundUrlObserver(private val fragment: TabHostFragment) : Observer<String?> {

    override fun onChanged(url: String?) {
        with(fragment) {
            // A null URL falls back to the bundled gradient drawable, which loads with no
            // crossfade.
            if (url == null) {
                binding.ivBackground.run {
                    val imageLoader = context.imageLoader
                    val builder = ImageRequest.Builder(context)
                    builder.data(R.drawable.gradient_background)
                    builder.target(this)
                    imageLoader.enqueue(builder.build())
                }
            } else {
                binding.ivBackground.run {
                    val imageLoader = context.imageLoader
                    val builder = ImageRequest.Builder(context)
                    builder.data(url)
                    builder.target(this)
                    // A crossfade of 100 ms makes a new URL fade in over the current background
                    // instead of replacing it at once.
                    builder.transitionFactory(CrossfadeTransition.Factory(100))
                    imageLoader.enqueue(builder.build())
                }
            }
        }
    }
}
