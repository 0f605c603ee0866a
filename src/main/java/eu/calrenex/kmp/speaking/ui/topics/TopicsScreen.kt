/*
 * Renders the speaking topics screen as one two-column lazy grid. The grid holds a header, the
 * level's topic cards, an optional free-talk card, and a "today" section listing held dialogs.
 * TopicsScreen collects the view model's state and wraps the view model and navigation callbacks
 * into one remembered actions object. It passes both to the stateless TopicsScreenContent, which
 * previews can drive with fixed state and no-op actions. Topic cards take one cell each, and every
 * other item spans the whole row through the fullWidth helper.
 */
package eu.calrenex.kmp.speaking.ui.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.PREVIEW_CONVERSATIONS_HELD
import eu.calrenex.kmp.speaking.ui.PREVIEW_FREE_TALK
import eu.calrenex.kmp.speaking.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.speaking.ui.components.DialogRow
import eu.calrenex.kmp.speaking.ui.topics.components.EmptyLevelNote
import eu.calrenex.kmp.speaking.ui.topics.components.FreeTalkCard
import eu.calrenex.kmp.speaking.ui.topics.components.NothingTodayNote
import eu.calrenex.kmp.speaking.ui.topics.components.TodayHeader
import eu.calrenex.kmp.speaking.ui.topics.components.TopicCard
import eu.calrenex.kmp.speaking.ui.topics.components.TopicsHeader
import org.koin.compose.viewmodel.koinViewModel

/**
 * Topic cards flow two to a row, so three topics fill one full row and half of the next.
 */
private const val TOPIC_GRID_COLUMNS = 2
private val GRID_BOTTOM_SPACE = 72.dp

@Composable
fun TopicsScreen(
    onNavigateToChat: (scenarioId: String) -> Unit,
    onNavigateToDialog: (dialogId: String, topicId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToAudioSettings: () -> Unit,
    viewModel: TopicsViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emitted state triggers
    // a recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model and all four callbacks, so the same actions instance survives
    // recompositions until one of them changes identity; children then see stable lambdas.
    val actions =
        remember(
            viewModel,
            onNavigateToChat,
            onNavigateToDialog,
            onNavigateToHistory,
            onNavigateToAudioSettings,
        ) {
            topicsActions(
                viewModel,
                onNavigateToChat = onNavigateToChat,
                onNavigateToDialog = onNavigateToDialog,
                onNavigateToHistory = onNavigateToHistory,
                onNavigateToAudioSettings = onNavigateToAudioSettings,
            )
        }

    // The content depends only on state and actions, which lets previews render it without a view
    // model.
    TopicsScreenContent(state = state, actions = actions)
}

@Composable
fun TopicsScreenContent(
    state: TopicsUiState,
    actions: TopicsActions,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(TOPIC_GRID_COLUMNS),
        modifier = modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                start = ArtyTheme.spacing.space52,
                top = ArtyTheme.spacing.space44,
                end = ArtyTheme.spacing.space52,
                bottom = GRID_BOTTOM_SPACE,
            ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
    ) {
        // The header is always the first row, whatever the state holds.
        fullWidth { TopicsHeader(actions::openAudioSettings) }

        // An empty topic list shows a note for the current level in place of cards; the free-talk
        // and today sections still render after it.
        if (state.topics.isEmpty()) {
            fullWidth { EmptyLevelNote(level = state.level) }
        }

        // Keys must be unique within the grid, so two topics sharing an id would make the grid
        // throw at layout.
        items(
            items = state.topics,
            key = { it.id },
        ) { topic ->
            TopicCard(
                topic = topic,
                onClick = { actions.openChat(topic.id) },
            )
        }

        // The free-talk card appears only when the state carries one, and it opens chat by its own
        // id, just like a topic card.
        state.freeTalk?.let { freeTalk ->
            fullWidth { FreeTalkCard(topic = freeTalk, onOpen = { actions.openChat(freeTalk.id) }) }
        }

        // The header gets the dialog count even when it is zero, and the note below then covers
        // the empty case.
        fullWidth { TodayHeader(count = state.today.size, onNavigateToHistory = actions::openHistory) }

        if (state.today.isEmpty()) {
            fullWidth { NothingTodayNote() }
        }

        // Each row is keyed by dialog id, so deleting one dialog keeps the remaining rows' item
        // state attached to the right dialogs.
        state.today.forEach { dialog ->
            fullWidth(key = dialog.id) {
                DialogRow(
                    conversationHeld = dialog,
                    onOpen = { actions.openDialog(dialog.id, dialog.topicId) },
                    onDelete = { actions.deleteDialog(dialog.id) },
                )
            }
        }
    }
}

/** A grid item that runs the full width of every column. */
private fun LazyGridScope.fullWidth(
    key: Any? = null,
    content: @Composable () -> Unit,
) {
    // maxLineSpan equals the column count, two here, so the item fills the row; a null key leaves
    // the grid to key the item by position.
    item(key = key, span = { GridItemSpan(maxLineSpan) }, content = { content() })
}

@Composable
private fun TopicsPreviewContent(state: TopicsUiState) {
    // The theme wrapper is needed because the content reads ArtyTheme spacing for its padding and
    // gaps.
    ArtyTheme {
        // Previews run with no-op actions.
        TopicsScreenContent(
            state = state,
            actions = NoTopicsActions,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun TopicsScreenPreview() {
    TopicsPreviewContent(
        state =
            TopicsUiState(
                topics = PREVIEW_TOPICS,
                freeTalk = PREVIEW_FREE_TALK,
                today = PREVIEW_CONVERSATIONS_HELD,
            ),
    )
}

/** Nothing spoken yet: the empty Today note carries the whole section. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun TopicsScreenNothingSpokenPreview() {
    TopicsPreviewContent(
        state =
            TopicsUiState(
                topics = PREVIEW_TOPICS,
                freeTalk = PREVIEW_FREE_TALK,
            ),
    )
}

/** A level with no lessons of its own: the note precedes the free-talk card. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun TopicsScreenNoTopicsForLevelPreview() {
    TopicsPreviewContent(
        state =
            TopicsUiState(
                freeTalk = PREVIEW_FREE_TALK,
            ),
    )
}
