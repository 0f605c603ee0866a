/*
 * Holds two fixed composable lambdas that render WordsToAddCard from the shared review fixture,
 * differing only in the saved-lemma set passed in.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW
import eu.calrenex.kmp.writing.ui.PREVIEW_SAVED_LEMMAS

// Shared composable lambdas rendering WordsToAddCard with fixture data.
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$WordsToAddCardKt` {
    /**
     * Supplies PREVIEW_SAVED_LEMMAS as the saved set, and the click handler ignores its argument.
     */
    internal val `lambda$-2109345771`: @Composable () -> Unit = {
        WordsToAddCard(
            words = PREVIEW_REVIEW.wordsToAdd,
            savedLemmas = PREVIEW_SAVED_LEMMAS,
            onWordClick = { _ -> },
        )
    }

    /**
     * Uses the same word list with an empty savedLemmas set, the case where nothing has been saved
     * yet.
     */
    internal val `lambda$-431721074`: @Composable () -> Unit = {
        WordsToAddCard(
            words = PREVIEW_REVIEW.wordsToAdd,
            savedLemmas = setOf(),
            onWordClick = { _ -> },
        )
    }
}
