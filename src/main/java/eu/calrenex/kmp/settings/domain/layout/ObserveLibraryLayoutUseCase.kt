/*
 * Narrows the repository's settings stream to the library layout alone.
 */
package eu.calrenex.kmp.settings.domain.layout

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/** Observe the persisted Library layout (list vs grid). */
@Factory
class ObserveLibraryLayoutUseCase(private val repository: SettingsRepository) {
    /**
     * distinctUntilChanged drops repeats, so saving some other setting while the layout stays the
     * same emits nothing new.
     */
    operator fun invoke(): Flow<LibraryLayout> =
        repository.observeSettings().map { it.libraryLayout }.distinctUntilChanged()
}
