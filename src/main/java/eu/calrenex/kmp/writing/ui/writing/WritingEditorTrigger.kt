package eu.calrenex.kmp.writing.ui.writing

/**
 * One-shot signal from the writing editor. `OpenReview` carries the id
 * of the submission whose review should be opened.
 */
sealed interface WritingEditorTrigger {
    /**
     * The id is passed as given and is never checked for blank here.
     */
    data class OpenReview(val submissionId: String) : WritingEditorTrigger
}
