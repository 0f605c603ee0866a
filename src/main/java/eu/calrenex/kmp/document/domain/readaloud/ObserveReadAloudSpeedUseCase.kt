/*
 * Exposes the stored Read Aloud speed as a flow by delegating to the repository; Koin builds a new
 * instance per request.
 */
package eu.calrenex.kmp.document.domain.readaloud

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/** Observes the Read Aloud playback speed. */
@Factory
class ObserveReadAloudSpeedUseCase(
    private val repository: ReadAloudSpeedRepository,
) {
    /**
     * Passes the repository's flow through unchanged, with no caching or mapping here.
     */
    operator fun invoke(): Flow<ReadAloudSpeed> = repository.observeSpeed()
}
