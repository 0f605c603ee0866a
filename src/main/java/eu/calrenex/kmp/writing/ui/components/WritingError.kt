package eu.calrenex.kmp.writing.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.readableMessage
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_submission_missing
import org.jetbrains.compose.resources.stringResource

/**
 * A writing failure. Tutor-call problems wrap a [TutorFailure]; [SubmissionMissing]
 * means there is no submission to work on.
 */
sealed interface WritingError {
    /**
     * The failure is kept whole so that its message can be rendered later in the current locale.
     */
    data class Tutor(val failure: TutorFailure) : WritingError

    data object SubmissionMissing : WritingError
}

/** Maps a [WritingError] to its localized, human-readable form. */
@Composable
fun WritingError.text(): String =
    when (this) {
        is WritingError.Tutor -> failure.readableMessage()
        // The branch reads a resource, which is why text() must be called from composition.
        WritingError.SubmissionMissing -> stringResource(Res.string.writing_submission_missing)
    }
