package app.frame

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Lets one object serve as both MainCoroutineDispatcher and Delay.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcherBase :
    MainCoroutineDispatcher(),
    Delay {
}
