package eu.calrenex.kmp.arty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import dev.nucleusframework.application.NucleusDecoratedWindowScope
import dev.nucleusframework.application.NucleusWindow
import dev.nucleusframework.window.tao.TaoWindow

private const val MODIFIER_STATE_FIELD = "modifierState"

/**
 * Clears the TAO window's held-modifier state whenever the window's focus changes or the pointer
 * enters the content, so a modifier key is not left marked as held. Only that state is reset;
 * no key-up events are synthesized.
 */
@Composable
fun NucleusDecoratedWindowScope.ForgettingHeldModifiers(content: @Composable () -> Unit) {
    val window = nucleusWindow
    LaunchedEffect(window) {
        // Runs on every focus emission, gaining or losing focus alike, and stops when the window
        // key changes or the composition leaves.
        window.focusFlow.collect { forgetHeldModifiers(window) }
    }
    Box(modifier = Modifier.fillMaxSize().forgetHeldModifiersOnEntry(window)) {
        content()
    }
}

private fun Modifier.forgetHeldModifiersOnEntry(window: NucleusWindow): Modifier =
    pointerInput(window) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass sees the event before child content can consume it, so an Enter
                // anywhere over the content still resets the state.
                if (awaitPointerEvent(PointerEventPass.Initial).type == PointerEventType.Enter) {
                    forgetHeldModifiers(window)
                }
            }
        }
    }

// Resets the private modifier bitmask of the underlying TAO window via reflection; failures are ignored.
private fun forgetHeldModifiers(window: NucleusWindow) {
    // If the TAO window can't be reached, nothing is reset and the call returns quietly.
    val taoWindow = runCatching { window.unsafe.taoWindow }.getOrNull() ?: return
    runCatching {
        // The field is written as an int, so the declared field must be an Int; zero clears every
        // held-modifier bit at once.
        TaoWindow::class.java.getDeclaredField(MODIFIER_STATE_FIELD)
            .apply { isAccessible = true }
            .setInt(taoWindow, 0)
    }
}
