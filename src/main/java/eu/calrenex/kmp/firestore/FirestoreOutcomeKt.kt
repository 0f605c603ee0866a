@file:JvmName("FirestoreOutcomeKt")

package eu.calrenex.kmp.firestore

/** The Firestore refusal status for a missing document. */
internal const val NOT_FOUND = 404

/**
 * Whether the failure is Firestore's 404 answer for a *missing* document rather than any other refusal.
 */
val FirestoreFailure.isNotFound: Boolean
    get() = this is FirestoreFailure.Refused && status == NOT_FOUND

/** The failure for a non-success [status]: Firestore answered and refused, with [detail] describing it. */
internal fun asFailure(status: Int, detail: String?): FirestoreFailure = FirestoreFailure.Refused(status, detail)

/** The value when the read succeeded, null when it failed. */
fun <T> FirestoreOutcome<T>.valueOrNull(): T? = (this as? FirestoreOutcome.Read<T>)?.value

/** The failure when the read failed, null when it succeeded. */
fun FirestoreOutcome<*>.failureOrNull(): FirestoreFailure? = (this as? FirestoreOutcome.Failed)?.failure

/** Transform a successful value, carrying a failure through untouched. */
inline fun <T, R> FirestoreOutcome<T>.map(transform: (T) -> R): FirestoreOutcome<R> = when (this) {
    is FirestoreOutcome.Read -> FirestoreOutcome.Read(transform(value))
    is FirestoreOutcome.Failed -> this
}

/** Chain another outcome off a successful value; a failure short-circuits. */
inline fun <T, R> FirestoreOutcome<T>.flatMap(transform: (T) -> FirestoreOutcome<R>): FirestoreOutcome<R> = when (this) {
    is FirestoreOutcome.Read -> transform(value)
    is FirestoreOutcome.Failed -> this
}
