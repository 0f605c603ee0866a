// Stand-in for the Nucleus window host's decorated-window scope and window handle
// (dev.nucleusframework.application), which are not served here: the window is a Compose Desktop ComposeWindow.
package dev.nucleusframework.application

import dev.nucleusframework.window.tao.TaoWindow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Receiver of a decorated window's content. */
class NucleusDecoratedWindowScope internal constructor(
    /** The window this content is shown in. */
    val nucleusWindow: NucleusWindow,
)

/** A window of the application. */
class NucleusWindow internal constructor(taoWindow: TaoWindow) {
    internal val focused = MutableStateFlow(false)

    /** Whether the window has the keyboard focus; emits the current value, then each change. */
    val focusFlow: Flow<Boolean> = focused

    /** Access to the native window below. */
    val unsafe = Unsafe(taoWindow)

    class Unsafe internal constructor(
        /** The native window. */
        val taoWindow: TaoWindow,
    )
}
