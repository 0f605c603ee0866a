/*
 * Renders the Library screen by collecting the view model's state and passing it, together with
 * one bundle of callbacks, to a stateless content composable. The content shows a title, then
 * either an empty placeholder or a filter header, folder rail and body, and always composes the
 * dialogs last. Remove, filing and folder-deletion dialogs are driven from view model state. Only
 * the new-folder naming dialog's open flag lives locally in the composition.
 */
package eu.calrenex.kmp.listening.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.atoms.ArtySearchField
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_filter_placeholder
import eu.calrenex.kmp.listening.ui.generated.resources.listening_library_title
import eu.calrenex.kmp.listening.ui.generated.resources.listening_search_youtube
import eu.calrenex.kmp.listening.ui.library.components.EmptyLibrary
import eu.calrenex.kmp.listening.ui.library.components.FolderRail
import eu.calrenex.kmp.listening.ui.library.components.LayoutToggle
import eu.calrenex.kmp.listening.ui.library.components.LibraryBody
import eu.calrenex.kmp.listening.ui.library.components.LibraryDialogs
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The Library destination. It navigates to search and to [WatchVideoRoute]; [viewModel]
 *  is injected with Koin. */
@Composable
fun ListeningLibraryScreen(
    onNavigateToSearch: () -> Unit,
    onNavigateToWatch: (WatchVideoRoute) -> Unit,
    viewModel: ListeningLibraryViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value triggers a recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // View model method references and the two navigation callbacks are wrapped in one
    // LibraryActions, so the content composable never touches the view model and previews can pass
    // stub actions instead.
    ListeningLibraryScreenContent(
        state,
        LibraryActions(
            onFilterChange = viewModel::onFilterChange,
            onClearFilter = viewModel::clearFilter,
            onSelect = viewModel::select,
            onSetLayout = viewModel::setLayout,
            onNavigateToSearch = onNavigateToSearch,
            onNavigateToWatch = onNavigateToWatch,
            onAskToRemove = viewModel::askToRemove,
            onDismissRemoval = viewModel::dismissRemoval,
            onConfirmRemoval = viewModel::confirmRemoval,
            onStartFiling = viewModel::startFiling,
            onDismissFiling = viewModel::dismissFiling,
            onFileInto = viewModel::fileInto,
            onAddFolder = viewModel::addFolder,
            onAskToDeleteFolder = viewModel::askToDeleteFolder,
            onDismissFolderDeletion = viewModel::dismissFolderDeletion,
            onConfirmFolderDeletion = viewModel::confirmFolderDeletion,
            onCancelTranscription = viewModel::cancelTranscription,
        ),
    )
}

/**
 * Stateless apart from the naming flag: everything drawn comes from state, and every user intent
 * leaves through actions.
 */
@Composable
fun ListeningLibraryScreenContent(
    state: ListeningLibraryUiState,
    actions: LibraryActions,
    modifier: Modifier = Modifier,
) {
    // Set to true by the folder rail's new-folder click and back to false when the naming dialog
    // is dismissed. Because it is only remembered, the flag is lost when the screen leaves the
    // composition.
    var namingFolder by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        SectionHeader(title = stringResource(Res.string.listening_library_title))

        // The empty branch hides the filter field, layout toggle, search button and folder rail,
        // so the placeholder is the only way to reach search.
        if (state.isEmpty) {
            // weight(1f) gives the box the Column's remaining height below the title, so the
            // placeholder is centred in that space rather than in the whole screen.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                EmptyLibrary(onNavigateToSearch = actions.onNavigateToSearch)
            }
        } else {
            // The filter field fills the leading slot. The trailing actions hold the layout toggle
            // and an icon that navigates to search instead of filtering.
            HeaderRow(
                actions = {
                    LayoutToggle(layout = state.layout, onSetLayout = actions.onSetLayout)
                    ArtyIconButton(
                        icon = ArtyIcons.search,
                        contentDescription = stringResource(Res.string.listening_search_youtube),
                        onClick = actions.onNavigateToSearch,
                        tint = ArtyColors.correctionRed,
                    )
                },
                leading = {
                    ArtySearchField(
                        value = state.filter,
                        onValueChange = actions.onFilterChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(Res.string.listening_filter_placeholder),
                        onClear = actions.onClearFilter,
                    )
                },
            )
            // Creating a folder only opens the local naming dialog. Deleting a folder goes to the
            // view model as a request that still needs confirmation.
            FolderRail(
                state = state,
                onSelect = actions.onSelect,
                onNewFolder = { namingFolder = true },
                onDeleteFolder = actions.onAskToDeleteFolder,
            )
            // The body receives the full state and actions, so the layout, selection and filter it
            // shows all come from the same state object.
            LibraryBody(state = state, actions = actions)
        }
    }

    // Placed outside the Column, so the dialogs are composed in both the empty and non-empty
    // branches.
    LibraryDialogs(
        state = state,
        actions = actions,
        namingFolder = namingFolder,
        onDismissNaming = { namingFolder = false },
    )
}

// ── Previews ─────────────────────────────────────────────────────────────────

// rows layout
@Preview(widthDp = 1440, heightDp = 900)
@Composable private fun ListeningLibraryScreenPreview() = ArtyTheme {
    // Preview of the sample state with its default layout.
    ListeningLibraryScreenContent(
        state = listeningLibrarySampleUiState,
        actions = listeningLibraryPreviewActions(),
    )
}

// empty library
@Preview(widthDp = 1440, heightDp = 900)
@Composable private fun ListeningLibraryScreenEmptyPreview() = ArtyTheme {
    // Preview of the sample state with its video list cleared, which is expected to show the empty
    // branch.
    ListeningLibraryScreenContent(
        state = listeningLibrarySampleUiState.copy(
            videos = persistentListOf(),
        ),
        actions = listeningLibraryPreviewActions(),
    )
}

// grid layout
@Preview(widthDp = 1440, heightDp = 900)
@Composable private fun ListeningLibraryScreenGridPreview() = ArtyTheme {
    // Preview of the sample state switched to the grid layout, so the toggle and body can be
    // checked in that mode.
    ListeningLibraryScreenContent(
        state = listeningLibrarySampleUiState.copy(
            layout = LibraryLayout.GRID,
        ),
        actions = listeningLibraryPreviewActions(),
    )
}
