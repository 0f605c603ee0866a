/*
 * Turns statistics ranges and learning activities into localized text for the Compose UI. Each
 * function is a composable extension whose `when` picks one generated string resource per value
 * and hands it to stringResource, so it can only be called during composition. Ranges get two
 * separate texts, a title and a label, from distinct resource keys. Because each `when` is an
 * expression with no else branch, adding a new range or activity stops compilation until it is
 * mapped to a resource here.
 */
package eu.calrenex.kmp.timekeeper.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.StatisticsRange
import eu.calrenex.kmp.timekeeper.ui.generated.resources.Res
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_activity_grammar
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_activity_listening
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_activity_reading
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_activity_speaking
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_activity_writing
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_day_label
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_day_title
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_month_label
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_month_title
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_week_label
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_week_title
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_year_label
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_range_year_title
import org.jetbrains.compose.resources.stringResource

/**
 * Resolves the title text of a range. It reads its resource through stringResource on each
 * composition instead of caching a string, so it follows the current resource environment.
 */
@Composable
internal fun StatisticsRange.title(): String = stringResource(
    when (this) {
        StatisticsRange.DAY -> Res.string.timekeeper_range_day_title
        StatisticsRange.WEEK -> Res.string.timekeeper_range_week_title
        StatisticsRange.MONTH -> Res.string.timekeeper_range_month_title
        StatisticsRange.YEAR -> Res.string.timekeeper_range_year_title
    },
)

/**
 * Uses a second set of resource keys, one per range, so the label can be worded differently from
 * the title of the same range.
 */
@Composable
internal fun StatisticsRange.label(): String = stringResource(
    when (this) {
        StatisticsRange.DAY -> Res.string.timekeeper_range_day_label
        StatisticsRange.WEEK -> Res.string.timekeeper_range_week_label
        StatisticsRange.MONTH -> Res.string.timekeeper_range_month_label
        StatisticsRange.YEAR -> Res.string.timekeeper_range_year_label
    },
)

/**
 * Maps each of the five activities to its own resource key, one branch per activity.
 */
@Composable
internal fun LearningActivity.label(): String = stringResource(
    when (this) {
        LearningActivity.READING -> Res.string.timekeeper_activity_reading
        LearningActivity.SPEAKING -> Res.string.timekeeper_activity_speaking
        LearningActivity.LISTENING -> Res.string.timekeeper_activity_listening
        LearningActivity.WRITING -> Res.string.timekeeper_activity_writing
        LearningActivity.GRAMMAR -> Res.string.timekeeper_activity_grammar
    },
)
