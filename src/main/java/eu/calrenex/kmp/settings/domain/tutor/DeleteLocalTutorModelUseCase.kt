/*
 * Deletes the on-device Tutor model through the manager, and must be called from a coroutine.
 */
package eu.calrenex.kmp.settings.domain.tutor

import org.koin.core.annotation.Factory

@Factory
class DeleteLocalTutorModelUseCase(private val manager: LocalTutorModelManager) {
    suspend operator fun invoke() = manager.delete()
}
