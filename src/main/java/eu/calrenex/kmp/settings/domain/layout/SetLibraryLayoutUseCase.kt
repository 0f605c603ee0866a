package eu.calrenex.kmp.settings.domain.layout

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

/** Persist the Library layout (list vs grid). */
@Factory
class SetLibraryLayoutUseCase(private val repository: SettingsRepository) {
    /**
     * Suspends until the repository write returns; observers see the change through
     * observeSettings.
     */
    suspend operator fun invoke(layout: LibraryLayout) = repository.setLibraryLayout(layout)
}
