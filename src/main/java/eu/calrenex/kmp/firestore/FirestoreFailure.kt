package eu.calrenex.kmp.firestore

/**
 * Why a single Firestore read or write failed, carried as a value rather than thrown.
 */
sealed interface FirestoreFailure {
    /** Firestore is not configured, so no call is attempted. */
    data object NotConfigured : FirestoreFailure

    /** The request never reached the API; [detail] describes why. */
    data class Unreachable(val detail: String? = null) : FirestoreFailure

    /** The API answered with a non-success status: [status] is the HTTP code, [detail] its error body. */
    data class Refused(val status: Int, val detail: String? = null) : FirestoreFailure
}
