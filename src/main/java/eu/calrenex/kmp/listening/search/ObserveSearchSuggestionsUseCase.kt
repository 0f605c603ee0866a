package eu.calrenex.kmp.listening.search

import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Streams the level-aware search suggestions. Re-emits whenever the learner's level changes,
 * so the suggestions track the language settings live.
 */
@Factory
class ObserveSearchSuggestionsUseCase(
    private val observeLearningSettings: ObserveLearningSettingsUseCase,
) {
    /**
     * Only the level drives suggestions, so other settings changes are dropped by
     * distinctUntilChanged and do not recompute or re-emit the same list.
     */
    operator fun invoke(): Flow<List<String>> =
        observeLearningSettings()
            .map { it.level }
            .distinctUntilChanged()
            .map { suggestionsFor(it) }
}
