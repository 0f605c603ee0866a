/*
 * Looks up a catalogue prompt by id and converts it to a topic.
 */
package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.PromptCatalogue
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.toDomain
import org.koin.core.annotation.Factory

/** Resolves a [WritingTopic] by its id, including the open prompt. */
@Factory
class GetWritingTopicUseCase(private val promptCatalogue: PromptCatalogue) {
    /**
     * Listed prompts are searched first, so any sharing the open prompt's id shadows it; no match
     * yields null.
     */
    operator fun invoke(topicId: String): WritingTopic? =
        (promptCatalogue.listPrompts() + promptCatalogue.openPrompt())
            .firstOrNull { it.id == topicId }
            ?.toDomain()
}
