package app.imagerequest

import kotlinx.coroutines.CoroutineScope

internal class ClearJob(private val target: RequestManager) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. The target is always cleared with null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        target.clear(null)
    }
}
