package view.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

data class ViewSizeResolver<T: View>(override val view: T, override val subtractPadding: Boolean) :
    ViewResolver<T> {

    /**
     * Returns at once when a size is known, otherwise suspends until the pre-draw listener resumes
     * it.
     */
    override suspend fun resolveSize() = ViewResolver.getSize(this) ?: suspendCancellableCoroutine { continuation ->
        val observer = view.viewTreeObserver
        val preDrawListener = PreDrawListener(this, observer, continuation)
        observer.addOnPreDrawListener(preDrawListener)

        // Removes the listener on cancellation so it is not left on the observer.
        continuation.invokeOnCancellation {
            ViewResolver.removePreDrawListener(this, observer, preDrawListener)
        }
    }

}
