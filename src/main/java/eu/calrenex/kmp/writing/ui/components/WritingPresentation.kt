/*
 * Formats instants and dates into short display labels, and opens a submission in the editor or in
 * its review depending on whether a review exists.
 */
package eu.calrenex.kmp.writing.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_date_short
import eu.calrenex.kmp.writing.ui.generated.resources.writing_month_short
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

private const val MINUTE_DIGITS = 2

/**
 * Hours stay unpadded and minutes are padded to two digits, so 9:05 reads "9:05" and 14:30 reads
 * "14:30".
 */
internal fun Instant.timeLabel(timeZone: TimeZone = TimeZone.currentSystemDefault()): String =
    with(toLocalDateTime(timeZone)) {
        "$hour:${minute.toString().padStart(MINUTE_DIGITS, '0')}"
    }

/**
 * The month ordinal indexes the short-month array, so January picks entry 0; the array needs one
 * entry per month.
 */
@Composable
internal fun LocalDate.shortLabel(): String =
    stringResource(
        Res.string.writing_date_short,
        day.toString(),
        stringArrayResource(Res.array.writing_month_short)[month.ordinal],
    )

internal fun openSubmission(
    submission: WritingSubmission,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
) {
    // Without a review, the editor reopens this submission by its own id.
    if (submission.review == null) {
        onNavigateToEditor(submission.topicId, submission.id)
    } else {
        onNavigateToReview(submission.id)
    }
}
