/*
 * Stores two composable lambdas. Each renders one entry part from fixed fixtures with no-op
 * callbacks, so that part can be shown on its own.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_BASE_FORM
import eu.calrenex.kmp.dictionary.ui.PREVIEW_RELATED_WORDS

/**
 * Preview content for [BaseFormCard] and [WordChips], filled from the dictionary preview fixtures.
 */
object ComposableSingletonsWordEntryPartsKt {
    internal val baseFormCardPreview: @Composable () -> Unit =
        @Composable {
            BaseFormCard(
                baseForm = PREVIEW_BASE_FORM,
                onLookUp = {},
            )
        }

    internal val wordChipsPreview: @Composable () -> Unit =
        @Composable {
            // Only the synonyms list is shown, under a fixed English label rather than a string
            // resource.
            WordChips("Means the same", PREVIEW_RELATED_WORDS.synonyms, onSelect = {})
        }
}
