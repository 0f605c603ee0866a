package eu.calrenex.kmp.listening.search

import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * Streams the level-aware search suggestions. Re-emits whenever the learner's level changes,
 * so the suggestions track the language settings live.
 */
@Factory
internal class ObserveSearchSuggestionsUseCase(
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

/** Search-suggestion queries shaped to the learner's level. */
fun suggestionsFor(level: LanguageLevel): List<String> = listOf(
    "Deutsch lernen ${level.code}",
    "Easy German Straßeninterview",
    "Grammatik ${level.code} erklärt",
    "Nachrichten in einfacher Sprache",
)
