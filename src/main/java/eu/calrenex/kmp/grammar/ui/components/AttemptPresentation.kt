/*
 * Turns exercise attempts and timestamps into display text and colour for result cards. Times are
 * split into local date and time in a chosen time zone (the system default unless one is given).
 * Months come from a localized string array, so labels follow the app language. The score helpers
 * share the percent thresholds below: the pass line for the subline text, and the green and amber
 * bands for the gradient.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_month_short
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_moment
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_moment_date
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_subline_none
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_subline_perfect
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_subline_pass
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_subline_retry
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_subline_zero
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * Minutes are zero-padded to this width, so 9 hours 5 minutes shows as "9:05"; hours are not
 * padded.
 */
private const val MINUTE_DIGITS = 2
/**
 * Percent needed for isPass, which also picks the pass subline.
 */
private const val PASS_PERCENT = 70
/**
 * Lower bounds of the green and amber bands in scoreWash; anything under 50 is red.
 */
private const val GREEN_PERCENT = 80
private const val AMBER_PERCENT = 50
/**
 * Alpha values for the left (strong) and right (faint) ends of the score gradient.
 */
private const val WASH_STRONG = 0.55f
private const val WASH_FAINT = 0.15f

/** "Jun 3, 23:15" — localized month, 24-hour time, in [timeZone]. */
@Composable
fun Instant.attemptLabel(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val local = toLocalDateTime(timeZone)
    // Builds the same time text as timeLabel, then passes it to the grammar_moment template with
    // the short date.
    val time = "${local.hour}:${local.minute.toString().padStart(MINUTE_DIGITS, '0')}"
    return stringResource(Res.string.grammar_moment, local.date.shortLabel(), time)
}

/** "23:15" — 24-hour time-of-day, in [timeZone]. */
fun Instant.timeLabel(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val local = toLocalDateTime(timeZone)
    return "${local.hour}:${local.minute.toString().padStart(MINUTE_DIGITS, '0')}"
}

/** "Jun 3" — a localized month and a day, in the active app language. */
@Composable
fun LocalDate.shortLabel(): String {
    val months = stringArrayResource(Res.array.grammar_month_short)
    // Month ordinals run from 0 for January, so the month array resource must hold twelve entries
    // in calendar order.
    return stringResource(Res.string.grammar_moment_date, day.toString(), months[month.ordinal])
}

/** A passing attempt: at least 70% correct. */
fun ExerciseAttempt.isPass(): Boolean = percent >= PASS_PERCENT

/** A short line describing the score, for a result card. */
@Composable
fun ExerciseAttempt.subline(): String = stringResource(
    when {
        // Checked first: with zero questions, correct == total also holds, and an empty attempt
        // would otherwise read as perfect.
        total == 0 -> Res.string.grammar_subline_none
        correct == total -> Res.string.grammar_subline_perfect
        // A perfect score also passes, so the perfect check must come before this one.
        isPass() -> Res.string.grammar_subline_pass
        // Only reached when the attempt did not pass, so zero correct gets its own line and every
        // other failing score falls to retry.
        correct == 0 -> Res.string.grammar_subline_zero
        else -> Res.string.grammar_subline_retry
    },
)

/** A horizontal wash of the grade's colour, fading from strong to faint. */
@Composable
fun ExerciseAttempt?.scoreWash(): Brush {
    // A null attempt gets the gold accent; otherwise 65 percent gives amber and 85 gives green.
    val tint = when {
        this == null -> ArtyColors.goldAccent
        percent >= GREEN_PERCENT -> ArtyColors.correctionGreen
        percent >= AMBER_PERCENT -> ArtyColors.correctionAmber
        else -> ArtyColors.correctionRed
    }
    // Keyed on the tint, so the gradient is rebuilt only when the grade colour changes, not on
    // every recomposition.
    return remember(tint) {
        Brush.horizontalGradient(listOf(tint.copy(alpha = WASH_STRONG), tint.copy(alpha = WASH_FAINT)))
    }
}
