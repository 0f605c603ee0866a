/*
 * Models the tutor's connection check as one of four states: not yet tested, in progress, working,
 * or failed with a reason string.
 */
package eu.calrenex.kmp.llm.ui

import androidx.compose.runtime.Immutable

/** Connection status of the tutor. */
@Immutable
sealed interface TutorConnectionState {
    data object Untested : TutorConnectionState
    data object Testing : TutorConnectionState
    data object Working : TutorConnectionState

    data class Failed(
        val reason: String,
    ) : TutorConnectionState
}
