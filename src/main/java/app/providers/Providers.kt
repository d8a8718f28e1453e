/*
 * Holds the factory objects and callbacks that the dependency graph calls to build its dispatcher,
 * Json settings, HTTP logging, media file client and the application scope's exception handler.
 * Each is stateless, and the @JvmStatic methods can be called from Java as plain static methods.
 */
package app.providers

import app.network.NetworkModule
import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/** The dispatcher every ioDispatcher of the app gets. */
object DispatcherFactory {
    /**
     * Every call returns the same shared Dispatchers.IO, so all injected IO work shares one thread
     * pool.
     */
    @JvmStatic
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}

/** The settings of the app's Json: the backend may send keys the DTOs do not declare. */
object JsonSettingsAction : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Without this, decoding throws a SerializationException on any key a DTO does not
        // declare.
        builder.ignoreUnknownKeys = true
    }
}

/** A new logging interceptor each time; the caller sets its level. */
object LoggingInterceptorFactory {
    @JvmStatic
    fun provideLoggingInterceptor(module: NetworkModule): HttpLoggingInterceptor = HttpLoggingInterceptor()
}

/**
 * The client for media files. Every call names its whole URL (@Url), so the base URL is never
 * used, and the requests carry none of the backend's headers.
 */
object MediaFileApiClientFactory {
    @JvmStatic
    fun provideMediaFileApiClient(module: NetworkModule): MediaFileAPIClient =
        Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build()
            .create(MediaFileAPIClient::class.java)
}

/** The application scope's handler: an exception no coroutine caught is logged, not rethrown. */
class ApplicationScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        PeldeVan.error("ApplicationScope", "Uncaught exception in the application scope", exception)
    }
}
