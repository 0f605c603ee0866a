package eu.calrenex.kmp.design.components.shortcuts

import androidx.compose.runtime.DisposableEffectResult

class ShortcutDisposable(
    private val enabled: Boolean,
    private val registry: ShortcutRegistry,
    private val shortcut: ShortcutKey,
) : DisposableEffectResult {
    /**
     * Only unregisters when registration happened, so a disabled shortcut cannot remove another
     * holder's action.
     */
    override fun dispose() {
        if (enabled) registry.unregister(shortcut.key)
    }
}
