package eu.calrenex.kmp.listening

/**
 * The result of a listening step. A [Ready] outcome carries the produced value; a [Failed] one
 * carries the [ListeningFailure] that stopped it.
 */
sealed interface ListeningOutcome<out T> {
    /**
     * Covariant in T, so a Ready of a subtype can stand where a broader outcome is expected.
     */
    data class Ready<T>(val value: T) : ListeningOutcome<T>

    /**
     * Typed as Nothing so one Failed value fits an outcome of any value type.
     */
    data class Failed(val failure: ListeningFailure) : ListeningOutcome<Nothing>
}

/** The ready value, or null when the step failed. */
fun <T> ListeningOutcome<T>.valueOrNull(): T? = (this as? ListeningOutcome.Ready)?.value

/** The failure, or null when the step succeeded. */
fun ListeningOutcome<*>.failureOrNull(): ListeningFailure? = (this as? ListeningOutcome.Failed)?.failure
