package eu.calrenex.kmp.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.molecules.StatCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.home.ui.generated.resources.*
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.formatSpent
import kotlin.time.Duration

/**
 * Home — one scrollable page with two bands:
 *  - **Hero row** — the question and greeting with the course line, beside the level, streak and
 *    saved-word stat cards.
 *  - **Mission board** — three equally tall rows of two cards: Reading with Speaking, Listening
 *    with Writing, and Grammar with today's time spent.
 *
 * [HomeScreenContent] is stateless: it renders [HomeUiState] and forwards every card action;
 * [HomeScreen] collects the state from [HomeViewModel].
 */

/** Minimum width of the hero header, passed to [HeaderRow]. */
private val HERO_MIN_WIDTH = 320.dp

/** Icon token sizes: the card eyebrow glyphs, and the slightly smaller ones on the spent tile. */
private val CARD_ICON_SIZE = 20.dp
private val SPENT_ICON_SIZE = 18.dp

@Composable
fun HomeScreen(
    onNavigateToReading: () -> Unit = {},
    onNavigateToSpeaking: () -> Unit = {},
    onNavigateToListening: () -> Unit = {},
    onNavigateToWriting: () -> Unit = {},
    onNavigateToGrammar: () -> Unit = {},
    onNavigateToStatistics: () -> Unit = {},
    viewModel: HomeViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. A hidden
    // screen keeps the last state it rendered.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // HomeScreenContent takes the state and plain callbacks with no view model. This lets the
    // preview drive it with fixed content.
    HomeScreenContent(
        state = state,
        onNavigateToReading = onNavigateToReading,
        onNavigateToSpeaking = onNavigateToSpeaking,
        onNavigateToListening = onNavigateToListening,
        onNavigateToWriting = onNavigateToWriting,
        onNavigateToGrammar = onNavigateToGrammar,
        onNavigateToStatistics = onNavigateToStatistics,
    )
}

/** Lines a practice card's description takes: at most this many, and at least as many reserved. */
private const val DESCRIPTION_LINES = 2

/** Lines a card title may wrap to before it is ellipsized; also the line count of the statistics
 *  body's minimum height. */
private const val TITLE_LINES = 2

/**
 * Every callback is required here, though HomeScreen defaults them to no-ops. Callers of the
 * content must wire each one.
 */
@Composable
fun HomeScreenContent(
    state: HomeUiState,
    onNavigateToReading: () -> Unit,
    onNavigateToSpeaking: () -> Unit,
    onNavigateToListening: () -> Unit,
    onNavigateToWriting: () -> Unit,
    onNavigateToGrammar: () -> Unit,
    onNavigateToStatistics: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One scrollable page, two bands: the hero row, then the mission board.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space32),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        // The hero header only reads the state's fields. None of the navigation callbacks reach
        // it.
        HomeHeader(
            learning = state.learning,
            learnerName = state.learnerName,
            streak = state.streak,
            savedWordCount = state.savedWordCount,
        )

        // The mission board: three rows of two cards. The intrinsic max height together with
        // `fillMaxHeight` keeps the cards of a row equally tall.
        Column(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        ) {
            // Each card takes weight(1f) of the row and fillMaxHeight, so the two cards split the
            // width evenly and stretch to the tallest card's height. That height is the one the
            // board's IntrinsicSize.Max measured. Without fillMaxHeight, the shorter card would
            // end higher and its button would not line up.
            CardRow {
                ReadingCard(onNavigateToReading, Modifier.weight(1f).fillMaxHeight())
                SpeakingCard(state.speakingTopicCount, onNavigateToSpeaking, Modifier.weight(1f).fillMaxHeight())
            }

            CardRow {
                ListeningCard(onNavigateToListening, Modifier.weight(1f).fillMaxHeight())
                WritingCard(onNavigateToWriting, Modifier.weight(1f).fillMaxHeight())
            }

            // Grammar beside today's time spent.
            CardRow {
                GrammarCard(onNavigateToGrammar, Modifier.weight(1f).fillMaxHeight())
                // The statistics card receives both the per-activity map and a separate total. The
                // title shows the total as given and never sums the map. The two can therefore
                // differ if the state supplies values that don't match.
                LearningStatsCard(state.timeSpentToday, state.totalTimeSpentToday, onNavigateToStatistics, Modifier.weight(1f).fillMaxHeight())
            }
        }
    }
}

/**
 * One row of the mission board: a full-width row taking an equal share of the board's height.
 */
@Composable
private fun ColumnScope.CardRow(content: @Composable RowScope.() -> Unit) {
    // weight(1f) inside the board's Column gives the three rows an equal share of the board's
    // height. The board is sized by IntrinsicSize.Max, so every row is as tall as the tallest row
    // needs, not just as tall as its own cards.
    Row(
        modifier = Modifier.fillMaxWidth().weight(1f),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

/**
 * The hero header: the question and greeting with the course line, beside the level, streak and
 * saved-word stat cards.
 */
@Composable
private fun HomeHeader(
    learning: LearningSettings,
    learnerName: String?,
    streak: Int,
    savedWordCount: Int,
    modifier: Modifier = Modifier,
) {
    // minLeadingWidth is HERO_MIN_WIDTH. HeaderRow receives the greeting and the stat cards as separate
    // slots.
    HeaderRow(
        leading = {
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
                // The question in the target language over the learner's greeting.
                SectionHeader(
                    eyebrow = learning.target.todayQuestion,
                    title = learning.target.greeting(learnerName),
                    titleStyle = ArtyTheme.typography.displayHero,
                )
                // The course line, muted under the greeting.
                Text(
                    text = learning.courseLine(),
                    color = ArtyColors.mutedText2,
                    style = ArtyTheme.typography.caption,
                )
            }
        },
        actions = {
            StatCard(value = learning.level.code, label = stringResource(Res.string.home_stat_level))
            StatCard(value = streak.toString(), label = stringResource(Res.string.home_stat_streak))
            StatCard(value = savedWordCount.toString(), label = stringResource(Res.string.home_stat_words))
        },
        modifier = modifier,
        minLeadingWidth = HERO_MIN_WIDTH,
    )
}

// ── Practice cards ─────────────────────────────────────────────────────────────

/**
 * Today's time spent: the total in the title and one tile per activity, showing a dash where
 * nothing was practised. Opens the statistics screen.
 */
@Composable
private fun LearningStatsCard(
    spentToday: Map<LearningActivity, Duration>,
    total: Duration,
    onOpenStatistics: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SectionCard(
        icon = ArtyIcons.statistics,
        eyebrow = stringResource(Res.string.home_stats_eyebrow),
        title = if (total > Duration.ZERO) {
            stringResource(Res.string.home_stats_today, formatSpent(total))
        } else {
            stringResource(Res.string.home_stats_none)
        },
        action = stringResource(Res.string.home_stats_action),
        palette = paperPalette(),
        onClick = onOpenStatistics,
        modifier = modifier,
    ) {
        // At least two caption lines tall, with the tiles centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = cardBodyHeight()),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The loop goes over every entry of LearningActivity, not over the keys of spentToday.
            // Each activity therefore always gets a tile, in enum order. An activity missing from
            // the map shows as zero, which is the dash.
            LearningActivity.entries.forEach { activity ->
                SpentTile(
                    activity = activity,
                    spent = spentToday[activity] ?: Duration.ZERO,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/** Minimum height of the statistics body: two caption lines at the resolved line height. */
@Composable
private fun cardBodyHeight(): Dp {
    val line = ArtyTheme.typography.caption.lineHeight
    // The height comes from the caption's line height times TITLE_LINES. For example, a 16.sp line
    // height at a font scale of 1 and density of 2 gives 32.sp, which is 32.dp. The value follows
    // the user's font scale, so the body grows with larger text.
    return with(LocalDensity.current) { (line * TITLE_LINES).toDp() }
}

@Composable
private fun SpentTile(activity: LearningActivity, spent: Duration, modifier: Modifier = Modifier) {
    // The tile counts as practised only when the duration is strictly positive. Zero, or the
    // default for a missing entry, gets the muted tint and the dash. The formatted time is never
    // shown for nothing spent.
    val practised = spent > Duration.ZERO
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
    ) {
        Icon(
            imageVector = activity.icon(),
            contentDescription = activity.label(),
            modifier = Modifier.size(SPENT_ICON_SIZE),
            tint = if (practised) ArtyColors.goldAccent else ArtyColors.mutedText1,
        )
        // maxLines = 1 with an ellipsis keeps each tile one caption line tall. The tiles share the
        // card width through weight(1f), so a long formatted time is clipped rather than wrapped.
        // Wrapping would throw off cardBodyHeight.
        Text(
            text = if (practised) formatSpent(spent) else "—",
            style = ArtyTheme.typography.caption,
            color = if (practised) ArtyColors.inkText else ArtyColors.mutedText1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * This is an exhaustive when over the enum, with no else branch. Adding a LearningActivity
 * constant will fail to compile here until the new activity is given an icon.
 */
private fun LearningActivity.icon(): ImageVector = when (this) {
    LearningActivity.READING -> ArtyIcons.reading
    LearningActivity.SPEAKING -> ArtyIcons.speaking
    LearningActivity.LISTENING -> ArtyIcons.listening
    LearningActivity.WRITING -> ArtyIcons.writing
    LearningActivity.GRAMMAR -> ArtyIcons.grammar
}

/**
 * The colours of a card: surface, eyebrow accent, title, body text and an optional border.
 *
 * [eyebrow] is a theme slot value ([ArtyColors.goldTextDeep] on paper,
 * [ArtyColors.goldTextMedium] on tint surfaces, [ArtyColors.goldAccent] on ink).
 */
private class CardPalette(
    val surface: Color,
    val eyebrow: Color,
    val title: Color,
    val body: Color,
    val border: Color?,
)

/** Reading's palette: the only ink card. */
@Composable
private fun inkPalette() = CardPalette(
    surface = ArtyColors.inkSurface,
    eyebrow = ArtyColors.goldAccent,
    title = ArtyColors.onInkSurface,
    body = ArtyColors.mutedText5,
    border = null,
)

/** The warm accent for every tint card, on the given surface. */
@Composable
private fun tintPalette(surface: Color) = CardPalette(
    surface = surface,
    eyebrow = ArtyColors.goldTextMedium,
    title = ArtyColors.inkText,
    body = ArtyColors.mutedText4,
    border = ArtyColors.hairlineBorder,
)

/** The quiet paper palette. */
@Composable
private fun paperPalette() = CardPalette(
    surface = ArtyColors.cardSurface,
    eyebrow = ArtyColors.goldTextDeep,
    title = ArtyColors.inkText,
    body = ArtyColors.mutedText4,
    border = ArtyColors.hairlineBorder,
)

/**
 * The shared card frame: a rounded clickable surface with an icon and eyebrow, a title, the
 * `content` body, and an [ArtyButton] at the bottom. Used by every practice card and the
 * statistics card on Home.
 */
@Composable
private fun SectionCard(
    icon: ImageVector,
    eyebrow: String,
    title: String,
    action: String,
    palette: CardPalette,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ArtyTheme.shapes.cardLarge,
        color = palette.surface,
        // Paper and tint cards keep the hairline; the ink card has no border.
        border = palette.border?.let { BorderStroke(1.dp, it) },
    ) {
        Column(
            modifier = Modifier.padding(ArtyTheme.spacing.space22),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            ) {
                // The icon takes the eyebrow colour, so the glyph and the eyebrow text always
                // match within a palette.
                Icon(
                    imageVector = icon,
                    contentDescription = null, // the eyebrow already names it
                    modifier = Modifier.size(CARD_ICON_SIZE),
                    tint = palette.eyebrow,
                )
                Text(
                    text = eyebrow,
                    color = palette.eyebrow,
                    style = ArtyTheme.typography.eyebrow,
                )
            }
            Text(
                text = title,
                color = palette.title,
                // Wraps up to TITLE_LINES lines, then ellipsizes.
                overflow = TextOverflow.Ellipsis,
                maxLines = TITLE_LINES,
                style = ArtyTheme.typography.cardTitle,
            )
            // The body sits between the title and the Spacer. Anything it adds pushes the Spacer's
            // share down. The Spacer only has room to fill because the caller stretches the card
            // with fillMaxHeight.
            content()
            // Pushes the button to the bottom so the cards of a row end level.
            Spacer(Modifier.weight(1f))
            // The button reuses the same onClick as the Surface. Tapping either the card or its
            // button triggers the same action.
            ArtyButton(text = action, onClick = onClick, modifier = Modifier.padding(top = ArtyTheme.spacing.space8))
        }
    }
}

/** A [SectionCard] whose body is a two-line [description]. */
@Composable
private fun PracticeCard(
    icon: ImageVector,
    eyebrow: String,
    title: String,
    description: String,
    action: String,
    palette: CardPalette,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The arguments are passed by position in SectionCard's parameter order. Reordering
    // SectionCard's parameters of the same type would silently swap values such as eyebrow, title
    // and action.
    SectionCard(icon, eyebrow, title, action, palette, onClick, modifier) {
        Text(
            text = description,
            color = palette.body,
            // Always two lines: long descriptions ellipsize, short ones keep the same height.
            overflow = TextOverflow.Ellipsis,
            maxLines = DESCRIPTION_LINES,
            minLines = DESCRIPTION_LINES,
            style = ArtyTheme.typography.caption,
        )
    }
}

/**
 * Reading is the only card on the ink palette, so it is the one card drawn with no border.
 */
@Composable
private fun ReadingCard(onOpenText: () -> Unit, modifier: Modifier = Modifier) = PracticeCard(
    icon = ArtyIcons.reading,
    eyebrow = stringResource(Res.string.home_reading_eyebrow),
    title = stringResource(Res.string.home_reading_title),
    description = stringResource(Res.string.home_reading_description),
    action = stringResource(Res.string.home_reading_action),
    palette = inkPalette(),
    onClick = onOpenText,
    modifier = modifier,
)

/**
 * Listening, Writing and Speaking share tintPalette and differ only in surface colour. The accent,
 * text and border stay the same across them.
 */
@Composable
private fun ListeningCard(onOpenLibrary: () -> Unit, modifier: Modifier = Modifier) = PracticeCard(
    icon = ArtyIcons.listening,
    eyebrow = stringResource(Res.string.home_listening_eyebrow),
    title = stringResource(Res.string.home_listening_title),
    description = stringResource(Res.string.home_listening_description),
    action = stringResource(Res.string.home_listening_action),
    palette = tintPalette(ArtyColors.warmTintCream),
    onClick = onOpenLibrary,
    modifier = modifier,
)

@Composable
private fun WritingCard(onPickTopic: () -> Unit, modifier: Modifier = Modifier) = PracticeCard(
    icon = ArtyIcons.writing,
    eyebrow = stringResource(Res.string.home_writing_eyebrow),
    title = stringResource(Res.string.home_writing_title),
    description = stringResource(Res.string.home_writing_description),
    action = stringResource(Res.string.home_writing_action),
    palette = tintPalette(ArtyColors.warmTintSand),
    onClick = onPickTopic,
    modifier = modifier,
)

/**
 * Grammar shares the paper palette with the statistics card beside it, so that row reads as one
 * quiet pair.
 */
@Composable
private fun GrammarCard(onOpenGrammar: () -> Unit, modifier: Modifier = Modifier) = PracticeCard(
    icon = ArtyIcons.grammar,
    eyebrow = stringResource(Res.string.home_grammar_eyebrow),
    title = stringResource(Res.string.home_grammar_title),
    description = stringResource(Res.string.home_grammar_description),
    action = stringResource(Res.string.home_grammar_action),
    palette = paperPalette(),
    onClick = onOpenGrammar,
    modifier = modifier,
)

/** The action label names how many topics are available. */
@Composable
private fun SpeakingCard(topicCount: Int, onClick: () -> Unit, modifier: Modifier = Modifier) = PracticeCard(
    icon = ArtyIcons.speaking,
    eyebrow = stringResource(Res.string.home_speaking_eyebrow),
    title = stringResource(Res.string.home_speaking_title),
    description = stringResource(Res.string.home_speaking_description),
    action = stringResource(Res.string.home_speaking_topics, topicCount),
    palette = tintPalette(ArtyColors.warmTintGold),
    onClick = onClick,
    modifier = modifier,
)

// ── Preview ──────────────────────────────────────────────────────────────────

private val homeScreenPreviewContent = HomeUiState(streak = 4, learnerName = "Mia", savedWordCount = 120, speakingTopicCount = 12)

@Preview
@Composable
private fun HomeScreenPreview() {
    // Every action is a no-op.
    ArtyTheme {
        // The preview passes no-op lambdas, so tapping a card or button in the preview does
        // nothing.
        HomeScreenContent(
            state = homeScreenPreviewContent,
            onNavigateToReading = {},
            onNavigateToSpeaking = {},
            onNavigateToListening = {},
            onNavigateToWriting = {},
            onNavigateToGrammar = {},
            onNavigateToStatistics = {},
        )
    }
}
