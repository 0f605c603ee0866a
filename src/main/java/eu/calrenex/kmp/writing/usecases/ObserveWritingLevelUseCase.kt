/*
 * Streams the current language level, derived from the learning settings flow.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * The level the writer is currently studying, taken from LearningSettings.
 */
@Factory
internal class ObserveWritingLevelUseCase(
    private val observeLearningSettings: ObserveLearningSettingsUseCase,
) {
    /**
     * Settings updates that leave the level unchanged emit nothing, so collectors react only to an
     * actual level change.
     */
    operator fun invoke(): Flow<LanguageLevel> =
        observeLearningSettings().map { it.level }.distinctUntilChanged()
}
