package eu.calrenex.kmp.dictionary.domain.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

import org.koin.core.annotation.Factory

/** Observes the full dictionary-lookup settings snapshot (dictionary + translation + details). */
@Factory
class ObserveDictionarySettingsUseCase(
    private val repository: DictionarySettingsRepository,
) {
    /**
     * Drops consecutive equal snapshots, which data-class equality compares field by field, so
     * re-emitting unchanged settings does not reach collectors again.
     */
    operator fun invoke(): Flow<DictionarySettings> = repository.observeSettings().distinctUntilChanged()
}
