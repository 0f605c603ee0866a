/*
 * Keeps two composable lambdas that render SuggestedWordChip for the first of
 * PREVIEW_REPORT.wordsToAdd, differing only in isAdded, false then true; both pass an empty onAdd,
 * so it does nothing.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_REPORT

object ComposableSingletonsSuggestedWordChipKt {
    /**
     * first() throws if wordsToAdd is empty, and only when the lambda runs, not when the object
     * loads.
     */
    private val suggestedWordChipPreview1: @Composable () -> Unit = {
        SuggestedWordChip(
            word = PREVIEW_REPORT.wordsToAdd.first(),
            isAdded = false,
            onAdd = {},
        )
    }

    fun getSuggestedWordChipPreview1(): @Composable () -> Unit = suggestedWordChipPreview1

    private val suggestedWordChipPreview2: @Composable () -> Unit = {
        SuggestedWordChip(
            word = PREVIEW_REPORT.wordsToAdd.first(),
            isAdded = true,
            onAdd = {},
        )
    }

    fun getSuggestedWordChipPreview2(): @Composable () -> Unit = suggestedWordChipPreview2
}
