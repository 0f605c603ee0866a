/*
 * Result of a tutor connection check: working, or failed with a reason.
 */
package eu.calrenex.kmp.settings.domain.tutor

public sealed interface TutorConnectionResult {
    public data object Working : TutorConnectionResult

    public data class Failed(
        val reason: String,
    ) : TutorConnectionResult
}
