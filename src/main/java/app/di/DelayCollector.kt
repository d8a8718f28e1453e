/*
 * Forwards each received number to the wrapped collector as a long multiplied by 1000.
 */
package app.di

import kotlinx.coroutines.flow.FlowCollector

class DelayCollector<T>(val upstream: FlowCollector<Long>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val time = (value as Number).toLong()
        upstream.emit(time * 1000L)
    }
}
