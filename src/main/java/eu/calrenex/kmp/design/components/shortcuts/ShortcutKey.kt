/*
 * Pairs a Compose key with the hint shown for it; the private constructor allows only the three
 * companion instances.
 */
package eu.calrenex.kmp.design.components.shortcuts

import androidx.compose.runtime.Immutable
import androidx.compose.ui.input.key.Key

@Immutable
data class ShortcutKey private constructor(
    val key: Key,
    val hint: String,
) {
    companion object {
        val Enter = ShortcutKey(Key.Enter, "ctrl+enter")
        val Backspace = ShortcutKey(Key.Backspace, "ctrl+backspace")
        val S = ShortcutKey(Key.S, "ctrl+s")
    }
}
