package eu.calrenex.kmp.llm.providers.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every Boolean emitted by the source flow to a Unit emission.
internal class ModelReleasesFlow(private val source: Flow<Boolean>) : Flow<Unit> {
  /**
   * The Boolean value is dropped, so false emissions still signal downstream just like true ones.
   */
  override suspend fun collect(collector: FlowCollector<Unit>) {
    source.collect(ModelReleasesFlowCollector(collector))
  }
}
