/*
 * Shows the history of held dialogs, with a month calendar and the conversations for the chosen
 * day. DialogHistoryScreen collects the view model's state, wraps the view model and navigation
 * callbacks into one actions object, and passes both to DialogHistoryScreenContent. That content
 * is stateless and draws one scrolling column: a header, the calendar card, the day header, an
 * empty-day note when needed, then the conversation rows. User input flows back only through the
 * actions object. The previews drive the same content from a fixed state, with no view model.
 */
package eu.calrenex.kmp.speaking.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.organisms.ArtyMonthCalendar
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.PREVIEW_CONVERSATIONS_HELD
import eu.calrenex.kmp.speaking.ui.PREVIEW_DIALOG_DAYS
import eu.calrenex.kmp.speaking.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.speaking.ui.PREVIEW_TODAY
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_back_topics
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_history_title
import eu.calrenex.kmp.speaking.ui.history.components.DayHeader
import eu.calrenex.kmp.speaking.ui.history.components.EmptyDayNote

@Composable
fun DialogHistoryScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDialog: (conversationHeldId: String, topicSlugs: String) -> Unit,
    viewModel: DialogHistoryViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so the screen stops reading view model updates while it is
    // not at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The actions object is rebuilt only when the view model or either callback changes identity.
    // Callers that pass a new lambda on each recomposition would rebuild it every time.
    val actions = remember(viewModel, onNavigateBack, onNavigateToDialog) {
        dialogHistoryActions(
            viewModel = viewModel,
            onNavigateBack = onNavigateBack,
            onNavigateToDialog = onNavigateToDialog,
        )
    }

    // Splitting state from rendering lets previews and other callers supply any state and actions
    // without Koin.
    DialogHistoryScreenContent(
        state = state,
        actions = actions,
    )
}

@Composable
fun DialogHistoryScreenContent(
    state: DialogHistoryUiState,
    actions: DialogHistoryActions,
    modifier: Modifier = Modifier,
) {
    // Header, calendar and list share one lazy column, so the whole page scrolls as a unit rather
    // than only the conversation list.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        // Header: back button + title.
        item {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            ) {
                val backTopics = stringResource(Res.string.speaking_back_topics)
                // The method reference is remembered against actions, so the button gets the same
                // callback instance while actions is unchanged and can skip recomposition.
                val onBack = remember(actions) { actions::navigateBack }
                ArtyBackButton(
                    text = backTopics,
                    onClick = onBack,
                )
                SectionHeader(stringResource(Res.string.speaking_history_title))
            }
        }

        item {
            ArtyCard(modifier = Modifier.fillMaxWidth()) {
                // The same remembering applies to the three calendar callbacks, each tied to the
                // current actions instance.
                val onDateSelected = remember(actions) { actions::selectDay }
                val onPreviousMonth = remember(actions) { actions::showPreviousMonth }
                val onNextMonth = remember(actions) { actions::showNextMonth }
                ArtyMonthCalendar(
                    month = state.month,
                    selectedDay = state.selectedDay,
                    today = state.today,
                    markedDays = state.daysWithDialogs,
                    onSelectDay = onDateSelected,
                    onPreviousMonth = onPreviousMonth,
                    onNextMonth = onNextMonth,
                )
            }
        }
        item { DayHeader(state = state, actions = actions) }
        // The note is added on top of the day header. The items call below adds nothing for an
        // empty list, so exactly one of the two appears.
        if (state.conversationHelds.isEmpty()) {
            item { EmptyDayNote(day = state.selectedDay, today = state.today) }
        }
        // Keying by id keeps each row's state with its conversation when the list changes. Ids
        // must be unique, because LazyColumn rejects duplicate keys.
        items(state.conversationHelds, key = { it.id }) { conversationHeld ->
            ConversationHeldItem(conversationHeld = conversationHeld, actions = actions)
        }
    }
}

// --- Previews. -------------------------------------------------------------

private val PREVIEW_STATE = DialogHistoryUiState(
    today = PREVIEW_TODAY,
    month = PREVIEW_TODAY.firstOfMonth(),
    selectedDay = PREVIEW_SELECTED_DAY,
    daysWithDialogs = PREVIEW_DIALOG_DAYS,
    conversationHelds = PREVIEW_CONVERSATIONS_HELD,
)

/**
 * The theme wrapper provides the ArtyTheme values that the content reads for spacing.
 */
@Composable
private fun DialogHistoryPreviewContent(state: DialogHistoryUiState) {
    ArtyTheme {
        DialogHistoryScreenContent(state = state, actions = NoDialogHistoryActions)
    }
}

/**
 * The preview uses a 1440 by 900 canvas, matching the wide padding the layout applies.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DialogHistoryScreenPreview() = DialogHistoryPreviewContent(PREVIEW_STATE)

/**
 * An empty conversation list takes the EmptyDayNote branch.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DialogHistoryScreenEmptyDayPreview() =
    DialogHistoryPreviewContent(PREVIEW_STATE.copy(conversationHelds = emptyList()))

/**
 * The content never reads isConfirmingClear itself. Any visible effect comes from DayHeader, which
 * receives the whole state.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DialogHistoryScreenConfirmingClearPreview() =
    DialogHistoryPreviewContent(PREVIEW_STATE.copy(isConfirmingClear = true))
