package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/**
 * The hover/drag state of a lookup text: the currently hovered occurrence, the dragged phrase, and the rendered
 * layout.
 */
@Stable
internal class LookupTextGesture(
    /** The displayed text. */
    val text: String,
    /** The occurrences of [text], in order. */
    val spans: List<LookupSpan>,
    /** The paint to apply. */
    var marks: LookupTextMarks,
) {
    /** The occurrence the pointer hovers over. */
    var hovered by mutableStateOf<LookupSpan?>(null)

    /** The dragged phrase. */
    var phrase by mutableStateOf<LookupSpan?>(null)

    /** The on-screen layout of [text]. */
    var layout by mutableStateOf<TextLayoutResult?>(null)

    /** Gets called when a single word is tapped. */
    var onWordClick: (String) -> Unit = {}

    /** Gets called when a phrase has been dragged over. */
    var onPhraseSelect: (String) -> Unit = {}

    /** Gets called when the hovered word changes. */
    var onWordHover: ((String) -> Unit)? = null

    /** Whether the phrase stays marked. */
    var keepsPhraseMarked = false

    /**
     * Returns null until the first layout is recorded.
     */
    fun wordAt(position: Offset): LookupSpan? = spans.wordAt(layout, position)

    /**
     * Punctuation around a word is dropped, so "word," reports "word"; a span of only punctuation
     * gives null.
     */
    fun textOf(span: LookupSpan?): String? = span?.textIn(text)?.trimEdgePunctuation()?.takeIf(String::isNotBlank)
}
