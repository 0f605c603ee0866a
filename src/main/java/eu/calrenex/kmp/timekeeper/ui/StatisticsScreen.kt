package eu.calrenex.kmp.timekeeper.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.molecules.StatCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.timekeeper.ActivityStatistics
import eu.calrenex.kmp.timekeeper.DailyActivity
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.StatisticsRange
import eu.calrenex.kmp.timekeeper.formatSpent
import eu.calrenex.kmp.timekeeper.ui.generated.resources.Res
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_back
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_busiest_day
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_by_activity
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_day_by_day
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_daily_average
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_days_practised
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_earlier
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_later
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_title
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_total_practice
import kotlin.time.Duration
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

private val CHART_HEIGHT = 132.dp
private val ACTIVITY_ICON_SIZE = 20.dp
private val STEPPER_ICON_SIZE = 24.dp

/** The size of a stepper arrow's tappable target. */
private val STEPPER_TARGET_SIZE = 40.dp
private val ACTIVITY_VALUE_WIDTH = 72.dp

/** Past this many days the chart drops its gaps and simply fills the available width. */
private const val DENSE_CHART_DAYS = 40

/** The shortest a day bar may sit, so a near-zero day still reads as a sliver. */
private const val MINIMUM_BAR_FRACTION = 0.02f

/**
 * Statistics — a range picker with earlier and later steppers, then, over the chosen window: the
 * total time practised alongside the daily average and the number of practice days, a per-activity
 * breakdown shown as bars scaled to the busiest activity, and a day-by-day chart (bars scaled to the
 * busiest day) with the busiest day called out.
 */
@Composable
fun StatisticsScreen(
    onNavigateBack: () -> Unit = {},
    viewModel: StatisticsViewModel = koinViewModel(),
) {
    // Collected with lifecycle awareness so updates pause while the screen is not at least
    // started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    StatisticsScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onSelectRange = viewModel::selectRange,
        onShowPrevious = viewModel::showPrevious,
        onShowNext = viewModel::showNext,
    )
}

@Composable
internal fun StatisticsScreenContent(
    state: StatisticsUiState,
    onNavigateBack: () -> Unit,
    onSelectRange: (StatisticsRange) -> Unit,
    onShowPrevious: () -> Unit,
    onShowNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        // ── Header ──
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ArtyBackButton(text = stringResource(Res.string.timekeeper_back), onClick = onNavigateBack)
            SectionHeader(title = stringResource(Res.string.timekeeper_title))
        }

        RangePicker(
            state = state,
            onSelectRange = onSelectRange,
            onShowPrevious = onShowPrevious,
            onShowNext = onShowNext,
        )

        SummaryRow(statistics = state.statistics)

        // The summary row still shows above this placeholder, so an empty window reads as zero
        // totals rather than a blank screen.
        if (state.statistics.isEmpty) {
            // Nothing was spent in this window, so the charts are left out.
            ArtyCard(modifier = Modifier.fillMaxWidth(), content = ComposableSingletonsStatisticsScreen.emptyHintText)
        } else {
            ActivityBreakdown(statistics = state.statistics)
            // A single-day window is left out, since one bar scaled to itself would always be full
            // and the first and last labels would repeat the same day.
            if (state.statistics.days.size > 1) DailyChart(statistics = state.statistics)
        }
    }
}

/** The range segmented control plus the window stepper: earlier arrow, the window's label, later arrow. */
@Composable
private fun RangePicker(
    state: StatisticsUiState,
    onSelectRange: (StatisticsRange) -> Unit,
    onShowPrevious: () -> Unit,
    onShowNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val tabLabels = StatisticsRange.entries.map { it.title() }
        ArtySegmentedControl(
            options = tabLabels,
            selectedIndex = StatisticsRange.entries.indexOf(state.range),
            onSelect = { onSelectRange(StatisticsRange.entries[it]) },
        )
        // Pushes the stepper to the trailing edge, leaving the segmented control at the start.
        Spacer(Modifier.weight(1f))
        StepperArrow(
            icon = ArtyIcons.collapsePanel,
            description = stringResource(Res.string.timekeeper_earlier, state.range.label()),
            enabled = true,
            onClick = onShowPrevious,
        )
        Text(
            text = windowLabel(state.statistics.from, state.statistics.to),
            color = ArtyColors.mutedText3,
            style = ArtyTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        StepperArrow(
            icon = ArtyIcons.expandPanel,
            description = stringResource(Res.string.timekeeper_later, state.range.label()),
            enabled = state.canGoForward,
            onClick = onShowNext,
        )
    }
}

/** A tappable arrow that switches the window one step; dimmed and inert when [enabled] is false. */
@Composable
private fun StepperArrow(
    icon: ImageVector,
    description: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(STEPPER_TARGET_SIZE)
            .clip(ArtyTheme.shapes.pill)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = description,
            modifier = Modifier.size(STEPPER_ICON_SIZE),
            tint = if (enabled) ArtyColors.mutedText3 else ArtyColors.hairlineBorder,
        )
    }
}

/** Total time, the daily average, and the count of days practised — the window's own summaries. */
@Composable
private fun SummaryRow(
    statistics: ActivityStatistics,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.Top,
    ) {
        StatCard(
            value = formatSpent(statistics.total),
            label = stringResource(Res.string.timekeeper_total_practice),
            modifier = Modifier.weight(1f),
        )
        StatCard(
            value = formatSpent(statistics.dailyAverage),
            label = stringResource(Res.string.timekeeper_daily_average),
            modifier = Modifier.weight(1f),
        )
        StatCard(
            value = "${statistics.activeDays}/${statistics.days.size}",
            label = stringResource(Res.string.timekeeper_days_practised),
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The per-activity breakdown as proportional bars: every activity sits on a scale set to the busiest
 * activity, so the shares read at a glance, each trimmed with its time spent. Rendered in
 * [LearningActivity] order so the rows hold still as the range changes.
 */
@Composable
private fun ActivityBreakdown(
    statistics: ActivityStatistics,
    modifier: Modifier = Modifier,
) {
    // Every bar is scaled to the largest activity, so the busiest activity always fills its bar.
    // With no entries the scale is zero and fractionOf returns 0 for every row.
    val scaleMax = statistics.perActivity.values.maxOrNull() ?: Duration.ZERO
    val labels = LearningActivity.entries.map { it.label() }
    val labelWidth = labelColumnWidth(labels)
    ArtyCard(modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(ArtyTheme.spacing.space28)) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)) {
            Text(
                text = stringResource(Res.string.timekeeper_by_activity),
                color = ArtyColors.goldTextDeep,
                style = ArtyTheme.typography.eyebrow,
            )
            // Iterating the enum rather than perActivity keeps a fixed row order and shows
            // activities with no time as zero rows; index lines up with labels because both come
            // from LearningActivity.entries.
            LearningActivity.entries.forEachIndexed { index, activity ->
                val spent = statistics.perActivity[activity] ?: Duration.ZERO
                ActivityRow(
                    label = labels[index],
                    icon = activity.icon(),
                    spent = spent,
                    fraction = spent.fractionOf(scaleMax),
                    labelWidth = labelWidth,
                )
            }
        }
    }
}

/**
 * The widest of the activity [labels] at the body style, measured once and shared by every row, so
 * the columns line up and the bars all break at the same point. A measured width — not a fixed one —
 * so the longest activity name never wraps whatever its language.
 */
@Composable
private fun labelColumnWidth(labels: List<String>): Dp {
    val measurer = rememberTextMeasurer()
    val style = ArtyTheme.typography.body
    val density = LocalDensity.current
    // Keyed on labels, style and density so a language, theme or screen-density change
    // re-measures, while ordinary recompositions reuse the width.
    return remember(labels, style, density) {
        // Measured in pixels and converted with the current density; maxOf throws on an empty
        // list, so this relies on LearningActivity having at least one entry.
        with(density) { labels.maxOf { measurer.measure(it, style).size.width }.toDp() }
    }
}

/** One activity row: its icon and name, a mute proportional bar, and its time spent. */
@Composable
private fun ActivityRow(
    label: String,
    icon: ImageVector,
    spent: Duration,
    fraction: Float,
    labelWidth: Dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(ACTIVITY_ICON_SIZE),
            tint = if (spent > Duration.ZERO) ArtyColors.goldAccent else ArtyColors.mutedText1,
        )
        Text(
            text = label,
            // At least the common column width, growing only if this row's label runs longer.
            modifier = Modifier.widthIn(min = labelWidth),
            color = ArtyColors.inkText,
            softWrap = false,
            maxLines = 1,
            style = ArtyTheme.typography.body,
        )
        // The bar takes whatever width is left after the icon, label and value columns.
        ArtyProgressBar(progress = fraction, modifier = Modifier.weight(1f))
        Text(
            text = formatSpent(spent),
            modifier = Modifier.width(ACTIVITY_VALUE_WIDTH),
            color = ArtyColors.mutedText3,
            style = ArtyTheme.typography.caption,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * The day-by-day chart: one bar per day over the window, its height scaled to the busiest day, with
 * the window's first and last day labelled beneath and the busiest day called out in words. Shown
 * only when the window has more than one day.
 */
@Composable
private fun DailyChart(
    statistics: ActivityStatistics,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(ArtyTheme.spacing.space28)) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)) {
            Text(
                text = stringResource(Res.string.timekeeper_day_by_day),
                color = ArtyColors.goldTextDeep,
                style = ArtyTheme.typography.eyebrow,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CHART_HEIGHT),
                // Long windows pack their days in with no gaps; shorter ones keep a small gap between bars.
                horizontalArrangement = Arrangement.spacedBy(
                    if (statistics.days.size > DENSE_CHART_DAYS) 0.dp else ArtyTheme.spacing.space4,
                ),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each bar takes an equal weight of the row, so bar width follows from the day
                // count rather than a fixed size.
                statistics.days.forEach { day ->
                    DayBar(
                        day = day,
                        fraction = day.total.fractionOf(statistics.busiestDayTotal),
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Text(
                    text = statistics.from.shortLabel(),
                    color = ArtyColors.mutedText2,
                    style = ArtyTheme.typography.caption,
                )
                Spacer(Modifier.weight(1f))
                Text(
                    text = statistics.to.shortLabel(),
                    color = ArtyColors.mutedText2,
                    style = ArtyTheme.typography.caption,
                )
            }
            // The callout is shown only when busiestDay is non-null.
            statistics.busiestDay?.let { busiest ->
                Text(
                    text = stringResource(
                        Res.string.timekeeper_busiest_day,
                        busiest.date.shortLabel(),
                        formatSpent(busiest.total),
                    ),
                    color = ArtyColors.mutedText3,
                    style = ArtyTheme.typography.caption,
                )
            }
        }
    }
}

/** One day's bar, sitting on the shared baseline at [fraction] of the chart height (min a sliver). */
@Composable
private fun DayBar(
    day: DailyActivity,
    fraction: Float,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction.coerceAtLeast(MINIMUM_BAR_FRACTION))
                .clip(ArtyTheme.shapes.wordSpan)
                .background(if (day.total > Duration.ZERO) ArtyColors.goldAccent else ArtyColors.progressTrack),
        )
    }
}

/**
 * Share of whole as a 0..1 fraction, e.g. 45 min of a 90 min busiest day gives 0.5. A zero or
 * negative whole yields 0 rather than dividing by zero, so an empty window draws empty bars
 * instead of NaN. The clamp keeps a part larger than whole from overfilling a bar.
 */
private fun Duration.fractionOf(whole: Duration): Float =
    if (whole <= Duration.ZERO) 0f
    else (inWholeMilliseconds.toDouble() / whole.inWholeMilliseconds).toFloat().coerceIn(0f, 1f)

private fun LearningActivity.icon(): ImageVector = when (this) {
    LearningActivity.READING -> ArtyIcons.reading
    LearningActivity.SPEAKING -> ArtyIcons.speaking
    LearningActivity.LISTENING -> ArtyIcons.listening
    LearningActivity.WRITING -> ArtyIcons.writing
    LearningActivity.GRAMMAR -> ArtyIcons.grammar
}

@Preview
@Composable
private fun StatisticsScreenPreview() {
    ArtyTheme {
        // Renders the default StatisticsUiState with no-op callbacks, so the preview needs no view
        // model.
        StatisticsScreenContent(state = StatisticsUiState(), onNavigateBack = {}, onSelectRange = {}, onShowPrevious = {}, onShowNext = {})
    }
}
