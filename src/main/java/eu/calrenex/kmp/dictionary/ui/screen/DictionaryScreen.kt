/*
 * Builds the dictionary workspace screen. DictionaryScreen collects the view model's state and
 * query flows and passes them to DictionaryScreenContent, together with the actions built from the
 * view model. DictionaryScreenContent lays out a header and then either the workspace or a
 * placeholder. The detached flag and its toggle come from the caller, so this screen never changes
 * that flag itself. The header's detach button and the placeholder's re-attach button both call
 * that same toggle. Two previews render the content in each mode.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.organisms.supportsDetachedWindow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_detach
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_detached_note
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_my_vocab
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_put_back
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_title
import org.jetbrains.compose.resources.stringResource

/**
 * Dictionary workspace. It reads [DictionaryViewModel] via `koinViewModel()` and delegates all
 * rendering to [DictionaryScreenContent].
 */
@Composable
public fun DictionaryScreen(
    onNavigateToVocabulary: () -> Unit,
    detached: Boolean,
    onToggleDetached: () -> Unit,
    viewModel: DictionaryViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops listening for updates while it is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The query is collected from its own flow and passed explicitly, which overrides the
    // content's default of state.query. The text shown therefore follows queryText rather than the
    // query held in the state snapshot.
    val query by viewModel.queryText.collectAsStateWithLifecycle()
    DictionaryScreenContent(state, onNavigateToVocabulary, detached, onToggleDetached, actions(viewModel), query = query)
}

/**
 * Content layout for the dictionary workspace: a header row above the [DictionaryWorkspace],
 * or a placeholder while the workspace is detached.
 */
@Composable
public fun DictionaryScreenContent(
    state: DictionaryUiState,
    onNavigateToVocabulary: () -> Unit,
    detached: Boolean,
    onToggleDetached: () -> Unit,
    actions: DictionaryActions,
    modifier: Modifier = Modifier,
    query: String = state.query,
) {
    // The column fills the screen inside fixed theme padding, giving the header, the spacer and
    // one weighted body child.
    Column(
        modifier = modifier.fillMaxSize().padding(
            horizontal = ArtyTheme.spacing.space52,
            vertical = ArtyTheme.spacing.space40,
        ),
    ) {
        // The header receives the detached flag so it can hide its detach button while the
        // workspace is already in its own window.
        DictionaryHeader(onNavigateToVocabulary, detached, onToggleDetached)
        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        // Exactly one of the two branches is composed. Both take Modifier.weight(1f), so whichever
        // is shown gets all the height left below the header and spacer.
        if (detached) {
            // The workspace has moved to its own window — leave room for the user to bring it back.
            DetachedPlaceholder(
                onReattach = onToggleDetached,
                modifier = Modifier.weight(1f),
            )
        } else {
            DictionaryWorkspace(
                state = state,
                actions = actions,
                modifier = Modifier.weight(1f),
                query = query,
            )
        }
    }
}

/** Shown in the main window while the workspace is detached: a note and a way to re-attach. */
@Composable
private fun DetachedPlaceholder(
    onReattach: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The placeholder spans the full width but stacks the note and the button at the top of its
    // weighted area, spaced by space16.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
    ) {
        Text(
            text = stringResource(Res.string.dictionary_detached_note),
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText2,
        )
        // The button calls the caller's toggle, the same one the header uses to detach, so
        // pressing it flips the detached state back through the caller.
        ArtyButton(
            text = stringResource(Res.string.dictionary_put_back),
            onClick = onReattach,
            primary = false,
            icon = ArtyIcons.attach,
        )
    }
}

/**
 * Shows the title with a vocabulary shortcut and, on some platforms, a detach button. The detach
 * button appears only when supportsDetachedWindow is true and the workspace is not detached.
 * Because onDetach is a toggle, offering it while detached would flip the state back instead of
 * detaching.
 */
@Composable
private fun DictionaryHeader(
    onNavigateToVocabulary: () -> Unit,
    detached: Boolean,
    onDetach: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HeaderRow(
        actions = {
            ArtyIconButton(
                icon = ArtyIcons.vocabulary,
                contentDescription = stringResource(Res.string.dictionary_my_vocab),
                onClick = onNavigateToVocabulary,
            )
            // Only offer "Detach" on platforms that actually have a separate window to move to.
            if (supportsDetachedWindow && !detached) {
                ArtyIconButton(
                    icon = ArtyIcons.detach,
                    contentDescription = stringResource(Res.string.dictionary_detach),
                    onClick = onDetach,
                )
            }
        },
        modifier = modifier,
    ) {
        Text(text = stringResource(Res.string.dictionary_title))
    }
}

/**
 * Preview at 1440 by 900 with a default DictionaryUiState, default DictionaryActions and no-op
 * callbacks, showing the attached layout with the workspace.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryScreenPreview() {
    ArtyTheme {
        DictionaryScreenContent(
            state = DictionaryUiState(),
            onNavigateToVocabulary = {},
            detached = false,
            onToggleDetached = {},
            actions = DictionaryActions(),
        )
    }
}

/**
 * Same setup with detached set to true, so the placeholder replaces the workspace and the header
 * omits the detach button.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryScreenDetachedPreview() {
    ArtyTheme {
        DictionaryScreenContent(
            state = DictionaryUiState(),
            onNavigateToVocabulary = {},
            detached = true,
            onToggleDetached = {},
            actions = DictionaryActions(),
        )
    }
}
