/*
 * Starts the on-device Tutor model download through the manager, without suspending.
 */
package eu.calrenex.kmp.settings.domain.tutor

import org.koin.core.annotation.Factory

@Factory
class DownloadLocalTutorModelUseCase(private val manager: LocalTutorModelManager) {
    operator fun invoke() = manager.download()
}
