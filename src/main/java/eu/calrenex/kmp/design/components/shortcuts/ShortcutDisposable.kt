package eu.calrenex.kmp.design.components.shortcuts

import androidx.compose.runtime.DisposableEffectResult

class ShortcutDisposable(
    private val enabled: Boolean,
    private val registry: ShortcutRegistry,
    private val shortcut: ShortcutKey,
    private val action: () -> Unit,
) : DisposableEffectResult {
    /**
     * Only unregisters when registration happened, and only its own [action], so neither a
     * disabled shortcut nor one that was replaced can remove another holder's action.
     */
    override fun dispose() {
        if (enabled) registry.unregister(shortcut.key, action)
    }
}
