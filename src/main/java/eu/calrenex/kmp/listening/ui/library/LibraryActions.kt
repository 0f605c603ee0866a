package eu.calrenex.kmp.listening.ui.library

import androidx.compose.runtime.Immutable

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

/**
 * Every interaction the library composables can express, bundled into one object.
 *
 * Passing this as a single `actions` parameter instead of seventeen lambdas stops the parameter
 * lists from sprawling. A caller that does not need to act passes [NoLibraryActions].
 */
@Immutable
data class LibraryActions(
    val onFilterChange: (String) -> Unit,
    val onClearFilter: () -> Unit,
    val onSelect: (FolderSelection) -> Unit,
    val onSetLayout: (LibraryLayout) -> Unit,
    val onNavigateToSearch: () -> Unit,
    val onNavigateToWatch: (WatchVideoRoute) -> Unit,
    val onAskToRemove: (Video) -> Unit,
    val onDismissRemoval: () -> Unit,
    val onConfirmRemoval: () -> Unit,
    val onStartFiling: (Video) -> Unit,
    val onDismissFiling: () -> Unit,
    val onFileInto: (String?) -> Unit,
    val onAddFolder: (String) -> Unit,
    val onAskToDeleteFolder: (VideoFolder) -> Unit,
    val onDismissFolderDeletion: () -> Unit,
    val onConfirmFolderDeletion: () -> Unit,
    val onCancelTranscription: (Video) -> Unit,
)
