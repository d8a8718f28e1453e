package app.network

/**
 * The network bindings' module. The logging interceptor and the media file client it provides are
 * built by the factories in app.providers; the other clients are built in AppComponentImpl.
 */
class NetworkModule
