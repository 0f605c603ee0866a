package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.PromptCatalogue
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.toDomain
import org.koin.core.annotation.Factory

/** Returns the catalogue's open prompt as a topic. */
@Factory
class GetFreeWritingTopicUseCase(private val promptCatalogue: PromptCatalogue) {
    /**
     * The open prompt is taken from the catalogue on every call and mapped to a topic, with no
     * caching here.
     */
    operator fun invoke(): WritingTopic = promptCatalogue.openPrompt().toDomain()
}
