/*
 * Drops each Boolean it receives and emits one Unit downstream for each.
 */
package eu.calrenex.kmp.llm.providers.local

import kotlinx.coroutines.flow.FlowCollector

internal class ModelReleasesFlowCollector(private val collector: FlowCollector<Unit>) :
  FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    collector.emit(Unit)
  }
}
