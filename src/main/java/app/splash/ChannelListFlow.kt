/*
 * Filters a flow of channel lists: each collect wraps the downstream collector so that empty lists
 * are dropped and other lists pass through unchanged.
 */
package app.splash

import com.telbevik.atmlauncher.data.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelListFlow(private val upstream: Flow<List<Channel>>) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        upstream.collect(NonEmptyCollector(collector))
    }

    // Forwards only non-empty lists.
    class NonEmptyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast requires every value to be a List.
            if ((value as List<*>).isNotEmpty()) collector.emit(value)
        }
    }
}
