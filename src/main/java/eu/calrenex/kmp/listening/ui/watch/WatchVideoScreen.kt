/*
 * Builds the watch screen from two Koin-provided view models, one for the video and one for the
 * dictionary lookup. Their state flows are collected with lifecycle awareness. The screen adapts
 * the lookup view model to LookupPanelActions and bundles the video callbacks into
 * WatchActionHandlers. Everything then goes to a stateless content composable that lays out a
 * player column, an optional dictionary column and the dialogs. Previews render that content at a
 * desktop-sized 1440 by 900 canvas for several playback phases.
 */
package eu.calrenex.kmp.listening.ui.watch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanel
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelActions
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.watch.components.PlayerArea
import eu.calrenex.kmp.listening.ui.watch.components.SubtitlesLine
import eu.calrenex.kmp.listening.ui.watch.components.WatchDialogs
import eu.calrenex.kmp.listening.ui.watch.components.WatchToolbar
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Watch Mode — plays a video next to its subtitles, with actions to generate or cancel a
 * transcription, resize or hide the subtitles, save the video and confirm its removal.
 *
 * Also wires the shared dictionary slice ([LookupPanelViewModel]): word taps and passage selections
 * flow into it, and the [eu.calrenex.kmp.dictionary.ui.panel.LookupPanel] renders as a side column
 * the user can hide.
 */
@Composable
internal fun WatchVideoScreen(
    route: WatchVideoRoute,
    onNavigateBack: () -> Unit,
    viewModel: WatchVideoViewModel = koinViewModel { parametersOf(route) },
    lookup: LookupPanelViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission triggers
    // recomposition with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lookupState by lookup.state.collectAsStateWithLifecycle()
    // Keyed on the lookup instance, so the adapter object keeps its identity across recompositions
    // and is rebuilt only if a different view model is supplied.
    val lookupActions = remember(lookup) {
        object : LookupPanelActions {
            /**
             * Unlike the other members, which each forward one call, hiding also clears the
             * selection first.
             */
            override fun hideDictionary() {
                lookup.clearSelection()
                lookup.hideDictionary()
            }

            override fun selectRelatedForm(word: String) {
                lookup.selectRelatedForm(word)
            }

            override fun goToPreviousWord() {
                lookup.goToPreviousWord()
            }

            override fun toggleSave() {
                lookup.toggleSave()
            }

            override fun speakWord() {
                lookup.speakWord()
            }

            override fun speakSentence() {
                lookup.speakSentence()
            }

            override fun translateSelectedPassage() {
                lookup.translateSelectedPassage()
            }

            override fun dismissPassage() {
                lookup.dismissPassage()
            }
        }
    }
    // The handler bundle is rebuilt on every recomposition from method references. Word and phrase
    // selections go to the lookup view model, and every other callback goes to the watch view
    // model. Back navigation first tells the lookup slice the screen is being left, then calls the
    // caller's onNavigateBack.
    WatchVideoScreenContent(
        route = route,
        state = state,
        actions =
            WatchActionHandlers(
                onNavigateBack = {
                    lookup.onLeaving() // let the lookup slice know the screen is being left
                    onNavigateBack()
                },
                onRetry = viewModel::retry,
                onToggleSaved = viewModel::toggleSaved,
                onGenerateSubtitles = viewModel::generateSubtitles,
                onCancelTranscription = viewModel::cancelTranscription,
                onSetSubtitleSize = viewModel::setSubtitleSize,
                onToggleSubtitlesVisible = viewModel::toggleSubtitlesVisible,
                onSelectWord = lookup::selectWord,
                onSelectPhrase = lookup::selectPassage,
                onDismissRemoval = viewModel::dismissRemoval,
                onConfirmRemoval = viewModel::confirmRemoval,
            ),
        lookup = lookupState,
        lookupActions = lookupActions,
    )
}

/**
 * Takes only state and callbacks, with no view model of its own, so it can be rendered from
 * hand-built state.
 */
@Composable
internal fun WatchVideoScreenContent(
    route: WatchVideoRoute,
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    lookup: LookupPanelUiState,
    lookupActions: LookupPanelActions,
    modifier: Modifier = Modifier,
) {
    // Show the panel while it is visible and has a word, a passage or a lookup in flight.
    val showDictionary =
        lookup.isVisible &&
            (
                lookup.selectedWord != null ||
                    lookup.passage != null ||
                    lookup.isLookingUpWord
            )

    // The player column's weight of 1f gives it all the width the dictionary column leaves. When
    // the panel is absent, the player spans the full row. The dialogs are composed after the Row,
    // not inside it.
    Row(
        modifier = modifier.fillMaxSize(),
    ) {
        // ── player column ──────────────────────────────────────────────────
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        ) {
            WatchToolbar(
                route = route,
                state = state,
                actions = actions,
            )

            // The toolbar and the subtitle line keep their natural height.
            SubtitlesLine(
                state = state,
                actions = actions,
            )

            // The weight of 1f makes the player fill the height left in the column. If a passage
            // is selected with no word, selectedLemma is null but isReading is still true.
            PlayerArea(
                route = route,
                state = state,
                actions = actions,
                modifier = Modifier.weight(1f),
                selectedLemma = lookup.selectedWord?.lemma,
                isReading = lookup.selectedWord != null || lookup.passage != null,
            )
        }

        // ── dictionary column ───────────────────────────────────────────────
        if (showDictionary) {
            // Composed only when showDictionary holds. If the panel is visible but no word or
            // passage is selected and no lookup is running, it is left out.
            LookupPanel(
                state = lookup,
                actions = lookupActions,
            )
        }
    }

    // ── dialogs ─────────────────────────────────────────────────────────────
    WatchDialogs(
        route = route,
        state = state,
        actions = actions,
    )
}

// ────────────────────────── Previews ──────────────────────────

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WatchVideoScreenPreparingPreview() {
    ArtyTheme {
        // Shows the Preparing phase with default lookup state.
        WatchVideoScreenContentPreview(phase = WatchPlaybackPhase.Preparing)
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WatchVideoScreenTranscribingPreview() {
    ArtyTheme {
        // Shows the Transcribing phase.
        WatchVideoScreenContentPreview(phase = WatchPlaybackPhase.Transcribing)
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WatchVideoScreenUnsupportedPreview() {
    ArtyTheme {
        // Shows the Unsupported phase with a null argument.
        WatchVideoScreenContentPreview(phase = WatchPlaybackPhase.Unsupported(null))
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WatchVideoScreenFailedPreview() {
    ArtyTheme {
        // Shows the Failed phase carrying a message string.
        WatchVideoScreenContentPreview(phase = WatchPlaybackPhase.Failed("Video unavailable"))
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WatchVideoScreenLookupPreview() {
    ArtyTheme {
        // Passes showDictionary = true alongside the Preparing phase, so the dictionary column can
        // be checked next to the player.
        WatchVideoScreenContentPreview(phase = WatchPlaybackPhase.Preparing, showDictionary = true)
    }
}
