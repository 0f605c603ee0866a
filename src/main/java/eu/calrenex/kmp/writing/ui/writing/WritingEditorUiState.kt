package eu.calrenex.kmp.writing.ui.writing

import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.ui.components.WritingError

/**
 * UI state for the brief editor. [isDraftSaved] tells whether the current
 * draft has been saved.
 */
data class WritingEditorUiState(
    val topic: WritingTopic? = null,
    val text: String = "",
    val isReviewing: Boolean = false,
    val isDraftSaved: Boolean = false,
    val error: WritingError? = null,
) {
    /** Word count of the current text, whitespace-delimited. */
    val wordCount: Int
        get() = text.trim().split(Regex("\\s+")).count { it.isNotBlank() }

    /** Length-progress fraction (0..1) against the brief's suggested word count. */
    val lengthProgress: Float
        get() = topic?.let { t ->
            if (t.suggestedWords <= 0) 0f
            else (wordCount.toFloat() / t.suggestedWords).coerceIn(0f, 1f)
        } ?: 0f

    /** Whether "Send to review" should be enabled. */
    val canSubmit: Boolean get() = !isReviewing && wordCount >= MIN_SUBMIT_WORDS

    /**
     * With text "one two three four", wordCount is 4, one short of the minimum, so canSubmit stays
     * false.
     */
    companion object {
        /**
         * Submission is refused while a review is running, whatever the word count.
         */
        const val MIN_SUBMIT_WORDS = 5
    }
}
