package eu.calrenex.kmp.writing.usecases

import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingSubmissionRepository
import eu.calrenex.kmp.writing.WritingTopic
import kotlin.time.Clock
import kotlin.uuid.Uuid
import org.koin.core.annotation.Factory

/**
 * Starts (or continues) one piece of writing for a topic: reuses the piece being edited,
 * or opens a fresh one, then saves it.
 */
@Factory
class SaveWritingDraftUseCase(
    private val repository: WritingSubmissionRepository,
) {
    suspend operator fun invoke(
        draft: WritingSubmission?,
        topic: WritingTopic,
        text: String,
    ): WritingSubmission {
        // An existing draft keeps its id, topic, prompt and creation time; only the text is
        // replaced.
        val submission = draft?.copy(text = text) ?: WritingSubmission(
            id = Uuid.random().toString(),
            topicId = topic.id,
            topicTitle = topic.title,
            text = text,
            createdAt = Clock.System.now(),
            review = null,
        )
        // Every call saves, even when the text is unchanged.
        repository.save(submission)
        return submission
    }
}
