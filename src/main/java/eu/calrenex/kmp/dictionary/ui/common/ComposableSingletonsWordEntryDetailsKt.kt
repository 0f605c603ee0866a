/*
 * Stores a composable lambda in an object field. The lambda renders WordEntryDetails from fixed
 * fixture values, with no lookup or state behind it.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_BASE_FORM
import eu.calrenex.kmp.dictionary.ui.PREVIEW_WORD

/**
 * Preview content for [WordEntryDetails], filled from the dictionary preview fixtures.
 */
object ComposableSingletonsWordEntryDetailsKt {
    internal val wordEntryDetailsPreview: @Composable () -> Unit =
        @Composable {
            // The base form comes from its own fixture rather than from PREVIEW_WORD. Selecting a
            // related word does nothing.
            WordEntryDetails(
                display = PREVIEW_WORD.display,
                partOfSpeech = PREVIEW_WORD.partOfSpeech,
                translation = PREVIEW_WORD.translation,
                baseForm = PREVIEW_BASE_FORM,
                relatedForms = PREVIEW_WORD.relatedForms,
                onSelectWord = {},
            )
        }
}
