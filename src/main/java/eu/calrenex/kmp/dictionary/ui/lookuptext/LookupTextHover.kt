package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Follows the pointer, keeps [LookupTextGesture.hovered] up to date and reports
 * each newly hovered word that reads on hover, trimmed of edge punctuation.
 */
internal suspend fun AwaitPointerEventScope.trackHoveredWord(gesture: LookupTextGesture) {
    while (true) {
        val position = awaitMovePosition()
        // A null position clears the hover, the same as moving off every word.
        val hit = position?.let { gesture.wordAt(it) }
        if (hit != gesture.hovered) {
            gesture.hovered = hit
            // Only a change of word is reported, so repeat moves inside one
            // word don't re-trigger it.
            val enteredWord = hit?.takeIf { gesture.marks.readsOnHover(it.lemma) }
            // The hovered word is still updated for words that don't read on hover; only the
            // report is skipped.
            if (enteredWord != null) {
                // onWordHover may be null, in which case tracking goes on without reporting.
                gesture.onWordHover?.invoke(enteredWord.textIn(gesture.text).trimEdgePunctuation())
            }
        }
    }
}
