/*
 * Converts each emitted list of epoch-millisecond Longs into Instants and forwards it, keeping
 * order and list size.
 */
package eu.calrenex.kmp.speaking.data

import kotlin.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class DialogStartsCollector(private val downstream: FlowCollector<List<Instant>>): FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) {
        downstream.emit(value.map { Instant.fromEpochMilliseconds(it) })
    }
}
