/*
 * Builds, once at file load, a coroutine dispatcher over an asynchronous main-looper handler,
 * leaving it null if creation fails.
 */
package app.frame

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

// Null when the main-looper dispatcher could not be created
private val mainDispatcher: HandlerDispatcher? =
    runCatching<HandlerDispatcher> {
        Looper.getMainLooper().createAsyncHandler().asCoroutineDispatcher()
    }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// Calls Handler.createAsync through reflection
fun Looper.createAsyncHandler(): Handler {
    // createAsync is static, so invoke takes a null receiver; any reflection exception reaches the
    // caller, which runCatching above absorbs.
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, this) as Handler
}
