/*
 * Exposes only the language level from the learning settings stream.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class ObserveSpeakingLevelUseCase internal constructor(
    private val observeLearningSettings: ObserveLearningSettingsUseCase
) {
    /**
     * distinctUntilChanged drops emissions where other settings changed but the level stayed the
     * same, so collectors see each level change once.
     */
    operator fun invoke(): Flow<LanguageLevel> =
        observeLearningSettings().map { it.level }.distinctUntilChanged()
}
