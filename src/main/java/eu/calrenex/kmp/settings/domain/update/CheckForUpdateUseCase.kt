/*
 * Wraps the repository's release check as a callable use case that Koin creates per injection.
 */
package eu.calrenex.kmp.settings.domain.update

import org.koin.core.annotation.Factory

@Factory
class CheckForUpdateUseCase(private val repository: AppUpdateRepository) {
    suspend operator fun invoke() = repository.check()
}
