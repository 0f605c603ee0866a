/*
 * Exposes the repository's settings stream as a callable use case, returning the Flow unchanged.
 */
package eu.calrenex.kmp.settings.domain

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
class ObserveSettingsUseCase(
    private val repository: SettingsRepository,
) {
    operator fun invoke(): Flow<AppSettings> = repository.observeSettings()
}
