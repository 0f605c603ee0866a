/*
 * Presents a flow of epoch-millisecond lists as a flow of Instant lists, converting each list as
 * it is emitted.
 */
package eu.calrenex.kmp.speaking.data

import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogStartsFlow(private val upstream: Flow<List<Long>>): Flow<List<Instant>> {
    override suspend fun collect(collector: FlowCollector<List<Instant>>) {
        // Nothing runs until collect is called, and each call starts its own upstream collection.
        upstream.collect(DialogStartsCollector(collector))
    }
}
