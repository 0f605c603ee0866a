/*
 * Passes the repository's update status stream through unchanged, as a Koin factory.
 */
package eu.calrenex.kmp.settings.domain.update

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveAppUpdateUseCase(private val repository: AppUpdateRepository) {
    operator fun invoke(): Flow<AppUpdateStatus> = repository.observeStatus()
}
