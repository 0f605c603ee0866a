@file:JvmName("LibraryActionsKt")

package eu.calrenex.kmp.listening.ui.library

/** A [LibraryActions] that does nothing, for callers with no interaction to report. */
val noLibraryActions = LibraryActions(
    onFilterChange = {},
    onClearFilter = {},
    onSelect = {},
    onSetLayout = {},
    onNavigateToSearch = {},
    onNavigateToWatch = {},
    onAskToRemove = {},
    onDismissRemoval = {},
    onConfirmRemoval = {},
    onStartFiling = {},
    onDismissFiling = {},
    onFileInto = { _ -> },
    onAddFolder = {},
    onAskToDeleteFolder = {},
    onDismissFolderDeletion = {},
    onConfirmFolderDeletion = {},
    onCancelTranscription = {},
)
