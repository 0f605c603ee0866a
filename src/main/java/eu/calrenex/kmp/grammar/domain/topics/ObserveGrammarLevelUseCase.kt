package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/** The learner's level from the learning settings, snapped to the nearest level grammar topics exist at. */
@Factory
class ObserveGrammarLevelUseCase internal constructor(
    private val observeLearningSettings: ObserveLearningSettingsUseCase,
) {
    /**
     * distinctUntilChanged sits after the snapping step. Settings changes that leave the snapped
     * level the same emit nothing, and that includes changes to other fields.
     */
    operator fun invoke(): Flow<LanguageLevel> =
        observeLearningSettings().map { it.level.orNearestTaught() }.distinctUntilChanged()
}
