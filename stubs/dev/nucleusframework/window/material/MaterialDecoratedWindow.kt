// Stand-in for the Nucleus window host's Material decorated window (dev.nucleusframework.window.material), which is
// not served here: it opens a Compose Desktop Window (with the system's own frame) and lays the content out as a
// column, title bar first.
package dev.nucleusframework.window.material

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowState
import dev.nucleusframework.application.LocalNucleusApplicationScope
import dev.nucleusframework.application.NucleusApplicationScope
import dev.nucleusframework.application.NucleusDecoratedWindowScope
import dev.nucleusframework.application.NucleusWindow
import dev.nucleusframework.window.tao.TaoWindow
import java.awt.Dimension
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent

/** A window of this application; see the other overload. */
@Composable
fun NucleusApplicationScope.MaterialDecoratedWindow(
    onCloseRequest: () -> Unit,
    state: WindowState,
    title: String,
    icon: Painter?,
    minimumSize: DpSize,
    content: @Composable NucleusDecoratedWindowScope.() -> Unit,
) = MaterialDecoratedWindow(
    onCloseRequest = onCloseRequest,
    state = state,
    title = title,
    undecorated = false,
    transparent = false,
    resizable = true,
    enabled = true,
    focusable = true,
    alwaysOnTop = false,
    minimumSize = minimumSize,
    rtlMode = null,
    icon = icon,
    applicationScope = this,
    content = content,
)

/**
 * A window of [applicationScope] showing [content] in a column. [onCloseRequest] is called when the
 * user closes it; the window stays until the caller stops composing it. [rtlMode] true lays the
 * content out right to left, false left to right, null keeps the surrounding direction.
 */
@Composable
fun MaterialDecoratedWindow(
    onCloseRequest: () -> Unit,
    state: WindowState,
    title: String,
    undecorated: Boolean,
    transparent: Boolean,
    resizable: Boolean,
    enabled: Boolean,
    focusable: Boolean,
    alwaysOnTop: Boolean,
    minimumSize: DpSize,
    rtlMode: Boolean?,
    icon: Painter?,
    applicationScope: NucleusApplicationScope,
    content: @Composable NucleusDecoratedWindowScope.() -> Unit,
) {
    Window(
        onCloseRequest = onCloseRequest,
        state = state,
        title = title,
        icon = icon,
        undecorated = undecorated,
        transparent = transparent,
        resizable = resizable,
        enabled = enabled,
        focusable = focusable,
        alwaysOnTop = alwaysOnTop,
    ) {
        val awtWindow = window
        val nucleusWindow = remember(awtWindow) { NucleusWindow(TaoWindow()) }
        DisposableEffect(awtWindow) {
            nucleusWindow.focused.value = awtWindow.isFocused
            val listener = object : WindowAdapter() {
                override fun windowGainedFocus(event: WindowEvent) {
                    nucleusWindow.focused.value = true
                }

                override fun windowLostFocus(event: WindowEvent) {
                    nucleusWindow.focused.value = false
                }
            }
            awtWindow.addWindowFocusListener(listener)
            onDispose { awtWindow.removeWindowFocusListener(listener) }
        }
        // Window units are dp-sized logical pixels on the JVM (the JDK applies the screen scale).
        LaunchedEffect(awtWindow, minimumSize) {
            awtWindow.minimumSize = Dimension(minimumSize.width.value.toInt(), minimumSize.height.value.toInt())
        }
        val scope = remember(nucleusWindow) { NucleusDecoratedWindowScope(nucleusWindow) }
        val direction = when (rtlMode) {
            null -> LocalLayoutDirection.current
            true -> LayoutDirection.Rtl
            false -> LayoutDirection.Ltr
        }
        CompositionLocalProvider(
            LocalNucleusApplicationScope provides applicationScope,
            LocalLayoutDirection provides direction,
        ) {
            Column(Modifier.fillMaxSize()) {
                scope.content()
            }
        }
    }
}
