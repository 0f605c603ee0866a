package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_month_label
import eu.calrenex.kmp.design.components.generated.resources.arty_month_title
import eu.calrenex.kmp.design.components.generated.resources.arty_next_month
import eu.calrenex.kmp.design.components.generated.resources.arty_previous_month
import eu.calrenex.kmp.design.components.generated.resources.arty_weekday_initial
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * The arty month-calendar organism — a full-width, self-contained calendar for choosing a
 * day-anchored reading date.
 *
 * It shows, in order: the month head row with the previous/next arrows and the month label,
 * a row of seven weekday initials (localised via the `arty_weekday_initial` string array),
 * and the day grid. The grid lays out from the 1st of [month]: leading null
 * cells line the 1st up under its weekday column, the days follow, and trailing nulls pad the
 * last week out to seven cells — every null cell renders as an empty spacer so the grid keeps
 * its shape. Each real day is a [DayCell]: future days are muted and do not respond to clicks,
 * and days present in [markedDays] show a small gold already-entered marker.
 *
 * The calendar is stateless — [month], [selectedDay] and [markedDays]
 * are data handed in, and navigation / selection are reported back via callbacks.
 *
 * @param month Any date within the month being shown. Only the year and month are used; the
 *   header label and the grid are built from it.
 * @param selectedDay The day currently chosen, rendered with a warm gold fill.
 * @param today The current date. Days after it are future days and cannot be selected.
 * @param markedDays The days that already hold a reading entry; each shows a small gold marker
 *   under its number.
 * @param onSelectDay Invoked with the tapped day — never a future day.
 * @param onPreviousMonth Invoked when the `‹` arrow is tapped.
 * @param onNextMonth Invoked when the `›` arrow is tapped.
 * @param modifier Applied to the calendar's outer container.
 */
@Composable
fun ArtyMonthCalendar(
    month: LocalDate,
    selectedDay: LocalDate,
    today: LocalDate,
    markedDays: Set<LocalDate>,
    onSelectDay: (LocalDate) -> Unit,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.Start,
    ) {
        // Head: the ‹ · Month YYYY · › row.
        MonthHeader(
            month = month,
            onPreviousMonth = onPreviousMonth,
            onNextMonth = onNextMonth,
        )

        // Weekday header: the seven day initials in one row, each sharing the width equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The header takes one weight-1 cell per array entry, while every grid row has seven;
            // the columns only line up when this array holds exactly seven initials, Monday first,
            // to match the Monday-first grid.
            stringArrayResource(Res.array.arty_weekday_initial)
                .forEach { initial ->
                    Text(
                        text = initial,
                        modifier = Modifier.weight(1f),
                        color = ArtyColors.mutedText1,
                        textAlign = TextAlign.Center,
                        style = ArtyTheme.typography.caption,
                    )
                }
        }

        // Day grid: each week a row of seven weighted cells, so the columns line up with the
        // header initials above.
        month.weeks().forEach { week ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Every week holds seven cells, so each row splits its width into seven equal
                // weights matching the seven header initials.
                week.forEach { day ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Null cells still take their weighted Box, which keeps padded columns
                        // empty instead of collapsing the row.
                        if (day != null) {
                            DayCell(
                                day = day,
                                isSelected = day == selectedDay,
                                isFuture = day > today,
                                isMarked = markedDays.contains(day),
                                onClick = { onSelectDay(day) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/** A fully-formatted `Month YYYY` label for [this] date's month. */
@Composable
fun LocalDate.artyMonthLabel(): String {
    val monthTitles =
        stringArrayResource(Res.array.arty_month_title)
    // The label resource receives the month title and the year as its two format arguments,
    // leaving their order in the localised text to the resource.
    return stringResource(
        Res.string.arty_month_label,
        monthTitles[month.ordinal],
        year.toString(),
    )
}

/** The first day of this date's month — the anchor the grid lays out from. */
fun LocalDate.firstOfMonth(): LocalDate = LocalDate(year, month, 1)

/**
 * The month's grid, as a list of weeks. Leading nulls pad the first week to the 1st's weekday
 * column (Mon → 0 leading cells, Sun → 6), the real days follow in order, and trailing nulls
 * pad the final week to seven — so every week holds exactly seven cells, null cells being
 * rendered as empty spacers.
 */
private fun LocalDate.weeks(): List<List<LocalDate?>> {
    // The grid is anchored on the 1st rather than on [this] date, so any day of the month yields
    // the same weeks.
    val firstDay = firstOfMonth()
    // Adding one month to the 1st and stepping back one day lands on the month's last day, so its
    // day number is the month length; for a February in a leap year that is 1 Mar − 1 day = 29
    // Feb, giving 29, and this also covers 30- and 31-day months without a lookup table.
    val daysInMonth = firstDay.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY).day
    // The Monday-first grid: how many null cells sit before the 1st.
    val leadingEmpties: Int = firstDay.dayOfWeek.ordinal

    // Leading nulls must come before the days so the 1st falls in the column of its weekday;
    // reversing the order would shift every date.
    val cells: List<LocalDate?> = buildList {
        repeat(leadingEmpties) { add(null) }
        // Days are produced by adding an offset to the 1st, so the cells run 1st, 2nd, … with no
        // gaps and the count matches daysInMonth exactly.
        repeat(daysInMonth) { add(firstDay.plus(it, DateTimeUnit.DAY)) }
    }
    // chunked leaves only the last chunk short, so only the final week gets trailing nulls; for a
    // 31-day month starting on a Sunday, 6 leading + 31 days = 37 cells, giving five full weeks
    // plus a week of 2 days padded with 5 nulls, six rows in all.
    return cells.chunked(DAYS_IN_WEEK).map { week ->
        week + List<LocalDate?>(DAYS_IN_WEEK - week.size) { null }
    }
}

/**
 * The month head row: the localised previous-month arrow, the `Month YYYY`
 * label, and the next-month arrow. The arrows are tappable chevron icons at the row’s two edges.
 */
@Composable
private fun MonthHeader(
    month: LocalDate,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        StepIcon(
            icon = ArtyIcons.collapsePanel,
            description = stringResource(
                Res.string.arty_previous_month,
            ),
            onClick = onPreviousMonth,
        )
        Text(
            text = month.artyMonthLabel(),
            style = ArtyTheme.typography.cardTitle,
            color = MaterialTheme.colorScheme.onBackground,
        )
        StepIcon(
            icon = ArtyIcons.expandPanel,
            description = stringResource(
                Res.string.arty_next_month,
            ),
            onClick = onNextMonth,
        )
    }
}

/** A small muted chevron the grid steps a month with, clipped to the pill shell so the tap target is round. */
@Composable
private fun StepIcon(
    icon: ImageVector,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val mutedText1 = ArtyColors.mutedText1
    Icon(
        imageVector = icon,
        contentDescription = description,
        tint = mutedText1,
        modifier = modifier
            .size(ArtyTheme.spacing.space28)
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
    )
}

/**
 * One day of the grid — a calendar cell carrying three dimensions: selected, future,
 * and marked.
 *
 * - Selected: a warm gold pill fill behind the day number.
 * - Future: a muted number and no click response — a future day can never be chosen.
 * - Marked: a small gold dot beneath the number showing the day already holds a reading entry.
 */
@Composable
private fun DayCell(
    day: LocalDate,
    isSelected: Boolean,
    isFuture: Boolean,
    isMarked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the selected day gets a fill; other days keep a transparent background so the cell
    // shape stays the same size.
    val background: Color = if (isSelected) ArtyColors.warmTintGold else Color.Transparent
    Box(
        modifier = modifier
            .size(CELL_SIZE)
            .clip(ArtyTheme.shapes.pill)
            .background(background)
            // Future days do not respond to clicks at all — `enabled = false` swallows the tap.
            .clickable(enabled = !isFuture, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = day.day.toString(),
                style = ArtyTheme.typography.body,
                color = when {
                    isFuture -> ArtyColors.mutedText3
                    isSelected -> ArtyColors.goldTextDeep
                    else -> MaterialTheme.colorScheme.onSurface
                },
            )
            // The marker box is always laid out, transparent when unmarked, so marked and unmarked
            // days keep the same height and their numbers stay aligned across a row.
            Box(
                modifier = Modifier
                    .size(MARKER_SIZE)
                    .clip(ArtyTheme.shapes.pill)
                    .background(if (isMarked) ArtyColors.goldAccent else Color.Transparent),
            )
        }
    }
}

/** Days in a week — the width of every grid row, and the chunk size building it. */
private const val DAYS_IN_WEEK: Int = 7

/** The square edge of a day cell — a round, comfortably tappable target. */
private val CELL_SIZE: Dp = 40.dp

/** The edge of the already-entered marker dot under a marked day. */
private val MARKER_SIZE: Dp = 5.dp
