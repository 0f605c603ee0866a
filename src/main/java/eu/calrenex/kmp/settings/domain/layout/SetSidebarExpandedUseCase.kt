/*
 * Writes the sidebar expanded flag through the repository.
 */
package eu.calrenex.kmp.settings.domain.layout

import eu.calrenex.kmp.settings.domain.SettingsRepository
import org.koin.core.annotation.Factory

/** Persist the sidebar expanded/collapsed mode. */
@Factory
class SetSidebarExpandedUseCase(private val repository: SettingsRepository) {
    /**
     * Suspends, so it must be called from a coroutine; returns whatever setSidebarExpanded
     * returns.
     */
    suspend operator fun invoke(expanded: Boolean) = repository.setSidebarExpanded(expanded)
}
