package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.SpanStyle

/** The painted word states plus the passage style, applied over the text's span styling. */
@Immutable
data class LookupTextStyles(
    /** A lemma the user saved. */
    val saved: SpanStyle,
    /** A word that is not itself saved but maps to a saved lemma. */
    val savedForm: SpanStyle,
    /** Cue for the word under the pointer. */
    val hovered: SpanStyle,
    /** The selected lemma. */
    val selected: SpanStyle,
    /** A selected passage. */
    val phrase: SpanStyle,
)
