package eu.calrenex.kmp.design.components.shortcuts

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.input.key.Key

@Stable
class ShortcutRegistry {
    /**
     * One action per key; registering the same key again replaces the previous action.
     */
    private val actions = mutableStateMapOf<Key, () -> Unit>()

    internal fun register(key: Key, action: () -> Unit) {
        actions[key] = action
    }

    /**
     * Removes [action] only while it is still the one registered for [key], so another holder's
     * later registration stays.
     */
    internal fun unregister(key: Key, action: () -> Unit) {
        if (actions[key] === action) actions.remove(key)
    }

    /**
     * Returns true only when an action exists and ran, so callers can tell whether the key was
     * consumed.
     */
    internal fun trigger(key: Key): Boolean = actions[key]?.let { action ->
        action()
        true
    } ?: false
}
