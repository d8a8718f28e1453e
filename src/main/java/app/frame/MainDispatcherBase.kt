package app.frame

import kotlinx.coroutines.Delay as AsyncScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher

/**
 * Lets one object serve as both MainDispatcher and AsyncScope.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcherBase :
    MainDispatcher(),
    AsyncScope {
}
