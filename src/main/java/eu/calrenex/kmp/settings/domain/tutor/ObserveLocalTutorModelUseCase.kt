/*
 * Passes the manager's model flow through unchanged, so callers can observe the local tutor model.
 */
package eu.calrenex.kmp.settings.domain.tutor

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveLocalTutorModelUseCase(
    private val manager: LocalTutorModelManager,
) {
    operator fun invoke(): Flow<LocalTutorModel> = manager.model()
}
