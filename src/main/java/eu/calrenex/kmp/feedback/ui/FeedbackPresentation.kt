/*
 * Turns feedback domain values into what the screens show: kinds, statuses and failures map to
 * string resources, kinds also map to icons, quotas get a wording chosen by count, and instants
 * become a localized date and time. The composable functions resolve strings through Compose
 * resources, so they must be called from composition. The icon and the failure mapping are plain
 * and can be read anywhere; the failure mapping hands back the StringResource itself for the
 * caller to resolve.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.feedback.FeedbackFailure
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_failure_not_configured
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_failure_refused
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_failure_unreachable
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_kind_idea
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_kind_problem
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_kind_question
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_month_short
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_moment
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_moment_date
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_prompt_idea
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_prompt_problem
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_prompt_question
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_status_answered
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_status_closed
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_status_open
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * Resolves a kind's display name. The when has no else branch, so a new kind will not compile
 * until this, icon and prompt each map it.
 */
@Composable
internal fun FeedbackKind.label(): String = stringResource(
    when (this) {
        FeedbackKind.PROBLEM -> Res.string.feedback_kind_problem
        FeedbackKind.IDEA -> Res.string.feedback_kind_idea
        FeedbackKind.QUESTION -> Res.string.feedback_kind_question
    },
)

/** The icon paired with each kind. */
internal val FeedbackKind.icon: ImageVector
    get() = when (this) {
        FeedbackKind.PROBLEM -> ArtyIcons.topicComplaint
        FeedbackKind.IDEA -> ArtyIcons.improvement
        FeedbackKind.QUESTION -> ArtyIcons.topicOpinion
    }

/** The prompt shown for each kind. */
@Composable
internal fun FeedbackKind.prompt(): String = stringResource(
    when (this) {
        FeedbackKind.PROBLEM -> Res.string.feedback_prompt_problem
        FeedbackKind.IDEA -> Res.string.feedback_prompt_idea
        FeedbackKind.QUESTION -> Res.string.feedback_prompt_question
    },
)

/**
 * Resolves a status's display name. The exhaustive when forces any new status to get its own
 * resource.
 */
@Composable
internal fun FeedbackStatus.label(): String = stringResource(
    when (this) {
        FeedbackStatus.OPEN -> Res.string.feedback_status_open
        FeedbackStatus.ANSWERED -> Res.string.feedback_status_answered
        FeedbackStatus.CLOSED -> Res.string.feedback_status_closed
    },
)

/**
 * Reports left for [subject], worded by how many remain of the allowance;
 * the counting line while the quota is `null`.
 */
@Composable
internal fun FeedbackQuota?.label(subject: QuotaSubject): String = when {
    // A null quota means the count is not known yet, so the counting line is shown instead of a
    // number.
    this == null -> stringResource(subject.counting)
    remaining == 0 -> stringResource(subject.none)
    // Only the single-remaining case uses this resource, formatted with the allowance alone. For
    // example, 3 remaining of an allowance of 5 falls to the some line with 3 and 5.
    remaining == 1 -> stringResource(subject.one, allowance)
    else -> stringResource(subject.some, remaining, allowance)
}

/** The message resource for a failed attempt. */
internal fun FeedbackFailure.resource(): StringResource = when (this) {
    // This mapping is not composable. It returns the resource unresolved, so it can be chosen
    // outside composition and resolved later.
    FeedbackFailure.NOT_CONFIGURED -> Res.string.feedback_failure_not_configured
    FeedbackFailure.UNREACHABLE -> Res.string.feedback_failure_unreachable
    FeedbackFailure.REFUSED -> Res.string.feedback_failure_refused
}

/** A report's moment in [timeZone], as a localized date plus hour and zero-padded minute. */
@OptIn(ExperimentalTime::class)
@Composable
internal fun Instant.messageLabel(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    // The conversion depends on timeZone, so the same instant can fall on a different day in
    // another zone.
    val moment = toLocalDateTime(timeZone)
    // Only the minute is padded. Hour 9 and minute 5 become "9:05", and hours stay unpadded.
    val minute = moment.minute.toString().padStart(MINUTE_DIGITS, '0')
    // The array is indexed by Month ordinal, where January is 0, so it must hold twelve short
    // names starting with January.
    val months = stringArrayResource(Res.array.feedback_month_short)
    // Arguments are passed day first, then month; the resource decides where each appears.
    val date = stringResource(
        Res.string.feedback_moment_date,
        moment.date.day.toString(),
        months[moment.date.month.ordinal],
    )
    return stringResource(Res.string.feedback_moment, date, "${moment.hour}:$minute")
}

/**
 * The width the minute is padded to.
 */
private const val MINUTE_DIGITS = 2
