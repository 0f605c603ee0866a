/*
 * Renders the dictionary lookup side panel. The first overload collects the view model's state and
 * passes the view model itself as the actions handler to the second, stateless overload. The
 * stateless overload picks the panel title and back-button availability from the state, then shows
 * exactly one body: passage details, a busy indicator, an empty placeholder, or the selected
 * word's details. Two previews render it with a sample word and with default state.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.common.DictionarySidePanel
import eu.calrenex.kmp.dictionary.ui.common.DictionaryBusyState
import eu.calrenex.kmp.dictionary.ui.common.DictionaryEmptyState
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_looking_up
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_panel_empty
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_passage
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_title

import org.jetbrains.compose.resources.stringResource

@Composable
fun LookupPanel(viewModel: LookupPanelViewModel, modifier: Modifier = Modifier) {
    // Collection is tied to the composition's lifecycle, so state updates are only gathered while
    // the host lifecycle is active.
    val state by viewModel.state.collectAsStateWithLifecycle()
    LookupPanel(state = state, actions = viewModel, modifier = modifier)
}

@Composable
fun LookupPanel(
    state: LookupPanelUiState,
    actions: LookupPanelActions,
    modifier: Modifier = Modifier,
) {
    val passage = state.passage
    // The title follows the passage alone: a selected word does not change it while a passage is
    // shown.
    val title = stringResource(if (passage != null) Res.string.dictionary_passage else Res.string.dictionary_title)
    DictionarySidePanel(
        title = title,
        onHide = actions::hideDictionary,
        modifier = modifier,
        onBack = actions::goToPreviousWord,
        // Previous-word navigation is only offered while no passage is shown.
        canGoBack = state.canGoToPreviousWord && passage == null,
    ) {
        val selected = state.selectedWord
        // Branch order sets priority. For example, with a passage present and isLookingUpWord
        // true, passage details win; a running lookup likewise hides any earlier selected word.
        when {
            passage != null -> LookupPassageDetails(
                passage = passage,
                onTranslate = actions::translateSelectedPassage,
                onDismiss = actions::dismissPassage,
            )
            state.isLookingUpWord -> DictionaryBusyState(
                message = stringResource(Res.string.dictionary_looking_up),
                modifier = Modifier.fillMaxSize(),
            )
            // selectedWord is read into a local so the else branch can use it as non-null.
            selected == null -> DictionaryEmptyState(
                icon = ArtyIcons.emptyStatePointer,
                message = stringResource(Res.string.dictionary_panel_empty),
                modifier = Modifier.fillMaxSize(),
            )
            else -> LookupWordDetails(
                selected = selected,
                state = state,
                actions = actions,
            )
        }
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun LookupPanelPreview() {
    ArtyTheme {
        // Only selectedWord is set, and the actions object lets the panel render without a view
        // model.
        LookupPanel(
            state = LookupPanelUiState(
                selectedWord = WordInContext("Haus", "haus", "house", "noun", "das", "Das Haus steht am Fluss."),
            ),
            actions = NoLookupPanelActions,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun LookupPanelEmptyPreview() {
    ArtyTheme {
        LookupPanel(
            state = LookupPanelUiState(),
            actions = NoLookupPanelActions,
        )
    }
}
