package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Tracks the hovered word in box mode and reports it when [LookupBoxGesture.marks] allow reading on hover. */
internal suspend fun AwaitPointerEventScope.trackHover(gesture: LookupBoxGesture) {
    while (true) {
        val position = awaitMovePosition()
        val word = position?.let { gesture.wordAt(it) }
        // Reports only on change, so staying over one word does not repeat the hover callback;
        // leaving all words resets hovered to null.
        if (word != gesture.hovered) {
            gesture.hovered = word
            word
                ?.takeIf { gesture.marks.readsOnHover(it.lemma) }
                ?.let { gesture.onWordHover?.invoke(it) }
        }
    }
}
