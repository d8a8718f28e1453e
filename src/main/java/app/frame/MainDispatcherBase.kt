package app.frame

import app.dispatch.AsyncScope
import app.dispatch.MainDispatcher

/**
 * Lets one object serve as both MainDispatcher and AsyncScope.
 */
abstract class MainDispatcherBase :
    MainDispatcher(),
    AsyncScope {
}
