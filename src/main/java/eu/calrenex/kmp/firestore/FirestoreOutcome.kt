package eu.calrenex.kmp.firestore

/**
 * Result of a read that keeps a *successful empty* result apart from a *failed* read, so a failure is never
 * mistaken for absent data.
 */
sealed interface FirestoreOutcome<out T> {
    /** The read succeeded with [value]. */
    data class Read<T>(val value: T) : FirestoreOutcome<T>

    /** The read failed with [failure]. */
    data class Failed(val failure: FirestoreFailure) : FirestoreOutcome<Nothing>
}
