package eu.calrenex.kmp.listening.ui.library

/** Folder selection: all videos, only those without a folder, or one named folder. */
sealed interface FolderSelection {
    data object All : FolderSelection

    /**
     * Matches only videos that have no folder.
     */
    data object Unfiled : FolderSelection

    /**
     * Matched by folder id, not by display name.
     */
    data class Named(val id: String) : FolderSelection
}
