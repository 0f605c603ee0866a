/*
 * Forwards the manager's flow of ready model IDs unchanged; Koin builds a new instance for each
 * injection.
 */
package eu.calrenex.kmp.settings.domain.tutor

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveReadyLocalTutorModelsUseCase(
    private val manager: LocalTutorModelManager,
) {
    operator fun invoke(): Flow<Set<String>> = manager.readyModelIds()
}
