package eu.calrenex.kmp.dictionary.ui.common

import eu.calrenex.kmp.llm.TutorFailure

/**
 * Why a dictionary call failed — either a failed word lookup ([LookupFailed]) or a tutor call
 * carrying a [TutorFailure].
 */
sealed interface DictionaryError {
    /**
     * Wraps the tutor's own failure so its message can be shown unchanged.
     */
    data class Tutor(
        val failure: TutorFailure,
    ) : DictionaryError

    /**
     * Carries no detail, so every failed lookup shows the same text.
     */
    data object LookupFailed : DictionaryError
}
