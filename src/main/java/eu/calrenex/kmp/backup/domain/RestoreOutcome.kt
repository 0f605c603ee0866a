package eu.calrenex.kmp.backup.domain

/** Results of restoring or importing a backup. */
sealed interface RestoreOutcome {
    /** The backup was restored. */
    data object Restored : RestoreOutcome

    /** The asked-for backup was not found. */
    data object NotFound : RestoreOutcome

    /** The backup could not be read. */
    data object Unreadable : RestoreOutcome

    /** The backup was made by a newer version than this build; [madeWith]
     *  names that version. */
    data class TooNew(val madeWith: String) : RestoreOutcome
}
