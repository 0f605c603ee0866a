/*
 * Narrows the repository's settings stream to the sidebar expanded flag alone.
 */
package eu.calrenex.kmp.settings.domain.layout

import eu.calrenex.kmp.settings.domain.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/** Observe the persisted sidebar expanded/collapsed mode. */
@Factory
class ObserveSidebarExpandedUseCase(private val repository: SettingsRepository) {
    /**
     * Repeated values are dropped, so collectors see only true/false flips, not unrelated settings
     * edits.
     */
    operator fun invoke(): Flow<Boolean> =
        repository.observeSettings().map { it.sidebarExpanded }.distinctUntilChanged()
}
