package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.writing.PromptCatalogue
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.toDomain

/** The catalogue's prompts written for one [LanguageLevel], as topics, in catalogue order. */
class GetWritingTopicsUseCase(private val promptCatalogue: PromptCatalogue) {
    /**
     * Every prompt is converted before the level filter. A level with no prompts gives an empty
     * list.
     */
    operator fun invoke(level: LanguageLevel): List<WritingTopic> =
        promptCatalogue.listPrompts()
            .map { it.toDomain() }
            .filter { it.level == level }
}
