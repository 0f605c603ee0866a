/*
 * Holds the state that box-mode pointer handling shares: the hovered word and layout size as
 * Compose state, plus the click and hover callbacks. wordAt gives results only once size has been
 * set from layout.
 */
package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * State for the box-mode gesture. [wordAt] hit-tests pointer positions against the
 * laid-out [size] and [words].
 */
@Stable
internal class LookupBoxGesture(
    val words: List<LookupWordBox>,
    var marks: LookupTextMarks,
) {
    var hovered: LookupWordBox? by mutableStateOf(null)
    var size: IntSize by mutableStateOf(IntSize.Zero)
    var onWordClick: (LookupWordBox) -> Unit = {}
    var onWordHover: ((LookupWordBox) -> Unit)? = null

    fun wordAt(position: Offset): LookupWordBox? {
        if (size.width <= 0 || size.height <= 0) return null
        // Words with an empty lemma are skipped. lastOrNull makes the later box in the list win
        // where boxes overlap.
        return words.lastOrNull { it.lemma.isNotEmpty() && it.boundsIn(size).contains(position) }
    }
}
