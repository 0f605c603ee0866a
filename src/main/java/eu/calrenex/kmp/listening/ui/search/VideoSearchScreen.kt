/*
 * Lays out the video search page and connects it to VideoSearchViewModel. The stateful entry point
 * collects the view model's state and passes each action to the matching view-model method. The
 * stateless content draws from the state alone, so it can be shown with fixed state. Navigation
 * stays with the caller: going back and opening a result go through the given callbacks, while the
 * view model handles searching, saving and removal.
 */
package eu.calrenex.kmp.listening.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.atoms.ArtySearchField
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_back
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_confirm
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_title
import eu.calrenex.kmp.listening.ui.generated.resources.listening_retry
import eu.calrenex.kmp.listening.ui.generated.resources.listening_search_youtube
import eu.calrenex.kmp.listening.ui.search.components.SearchBody
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The video search destination; back goes to the library, a result opens [WatchVideoRoute]. */
@Composable
internal fun VideoSearchScreen(
    onNavigateToLibrary: () -> Unit,
    onNavigateToWatch: (WatchVideoRoute) -> Unit,
    viewModel: VideoSearchViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below started, so no state is gathered while the
    // screen is hidden.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Tapping a result is wired to toggleSaved, not to watching. Watching goes through onWatch,
    // which SearchBody receives as onNavigateToWatch.
    VideoSearchScreenContent(
        state = state,
        onQueryChange = viewModel::onQueryChange,
        onSearch = viewModel::search,
        onClear = viewModel::clear,
        onBack = onNavigateToLibrary,
        onWatch = onNavigateToWatch,
        onVideoClick = viewModel::toggleSaved,
        onRetry = viewModel::retry,
        onDismiss = viewModel::dismissRemoval,
        onConfirmRemoval = viewModel::confirmRemoval,
    )
}

/**
 * The search field, the results (or suggestions before the first search), a failed search's
 * message with a retry, and the confirmation before a saved result leaves the library.
 * [onVideoClick] saves or un-saves a result, [onDismiss] closes the confirmation.
 */
@Composable
internal fun VideoSearchScreenContent(
    state: VideoSearchUiState,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    onBack: () -> Unit,
    onWatch: (WatchVideoRoute) -> Unit,
    onVideoClick: (Video) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onConfirmRemoval: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Items stack with space22 gaps inside generous outer padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        ArtyBackButton(text = stringResource(Res.string.listening_back), onClick = onBack)
        SectionHeader(title = stringResource(Res.string.listening_search_youtube))
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the field take the row's width left beside the button; submitting
            // from the keyboard calls the same onSearch as the button.
            ArtySearchField(
                value = state.query,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                placeholder = stringResource(Res.string.listening_search_youtube),
                onSubmit = onSearch,
                onClear = onClear,
            )
            // Disabled while a search runs, but the field's submit stays live; a second search
            // then cancels the running one in the view model.
            ArtyIconButton(
                icon = ArtyIcons.search,
                contentDescription = stringResource(Res.string.listening_search_youtube),
                onClick = onSearch,
                primary = true,
                enabled = !state.isSearching,
            )
        }
        // The bar shows only during a search and disappears once the outcome sets isSearching back
        // to false.
        if (state.isSearching) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = ArtyColors.goldAccent)
        }
        // Shown while the last search has failed. A new search clears the error before it starts,
        // so the row vanishes as soon as retry is pressed.
        state.error?.let { error ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = error,
                    modifier = Modifier.weight(1f),
                    color = ArtyColors.correctionRed,
                    style = ArtyTheme.typography.body,
                )
                // Retry reruns the search with the query as it stands now, which may differ from
                // the one that failed.
                ArtyButton(text = stringResource(Res.string.listening_retry), onClick = onRetry, primary = false)
            }
        }
        // weight(1f) gives the body all the height left in the column below the header, search row
        // and messages.
        SearchBody(
            state = state,
            onQueryChange = onQueryChange,
            onNavigateToWatch = onWatch,
            onToggleSaved = onVideoClick,
            modifier = Modifier.weight(1f),
        )
    }

    // Drawn outside the column, over the page, whenever a saved result awaits removal. Confirming
    // takes it out of the library; dismissing keeps it saved.
    state.pendingRemoval?.let { video ->
        ArtyConfirmDialog(
            title = stringResource(Res.string.listening_remove_title),
            message = "\"${video.title}\" will be taken out of your library. It stays on YouTube — you would just have to search for it again.",
            confirmLabel = stringResource(Res.string.listening_remove_confirm),
            onConfirm = onConfirmRemoval,
            onDismiss = onDismiss,
        )
    }
}
