/*
 * Presents an untyped upstream flow as a Flow of Video lists by passing its emissions through
 * ObserveLibraryMapCollector.
 */
package eu.calrenex.kmp.listening.data.library

import eu.calrenex.kmp.listening.library.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveLibraryMapFlow(
    private val flow: Flow<Any?>
) : Flow<List<Video>> {

    override suspend fun collect(collector: FlowCollector<List<Video>>) {
        // Each call collects the upstream flow again, wrapping this call's collector.
        flow.collect(ObserveLibraryMapCollector(collector))
    }

}
