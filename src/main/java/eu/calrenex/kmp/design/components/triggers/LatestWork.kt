/*
 * Runs work only for the newest request: each start or stop cancels the running work, and the null
 * from stop leaves it idle.
 */
package eu.calrenex.kmp.design.components.triggers

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

class LatestWork<T> {
    /**
     * Replay keeps the last request for late collectors.
     */
    private val requests = MutableSharedFlow<T?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun start(request: T) {
        requests.tryEmit(request)
    }

    fun stop() {
        requests.tryEmit(null)
    }

    suspend fun collect(work: suspend (T) -> Unit) {
        requests.collectLatest { request ->
            if (request != null) {
                work(request)
            }
        }
    }
}
