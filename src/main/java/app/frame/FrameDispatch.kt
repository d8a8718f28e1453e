package app.frame

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// Null when the main-looper dispatcher could not be created
private val mainDispatcher: MainDispatcherBase? =
    runCatching<MainDispatcherBase> {
        // Any failure here, reflection included, leaves mainDispatcher null instead of throwing.
        HandlerMainDispatcher(
            Looper.getMainLooper().createAsyncHandler(),
            null,
            false
        )
    }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// Calls Handler.createAsync through reflection
fun Looper.createAsyncHandler(): Handler {
    // createAsync is static, so invoke takes null as its receiver.
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, this) as Handler
}
