/*
 * Holds the desktop app's composable lambdas as static fields that nest into one chain:
 * themedApplication wraps mainWindow in AppUiTheme, mainWindow opens a Material decorated window,
 * and that window's content draws a title bar and then windowContent, which renders AppUiContent.
 */
package eu.calrenex.kmp.arty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.rememberWindowState
import dev.nucleusframework.application.LocalNucleusApplicationScope
import dev.nucleusframework.application.NucleusApplicationScope
import dev.nucleusframework.application.NucleusDecoratedWindowScope
import dev.nucleusframework.window.material.MaterialDecoratedWindow
import dev.nucleusframework.window.material.MaterialTitleBar

internal object ComposableSingletonsAppJvmKt {
    @JvmField
    internal val windowContent: @Composable () -> Unit = { AppUiContent() }

    /**
     * The Material title bar is composed first, then windowContent, which is handed to
     * ForgettingHeldModifiers instead of being called directly.
     */
    @JvmField
    internal val decoratedWindowContent: @Composable NucleusDecoratedWindowScope.() -> Unit = {
        MaterialTitleBar()
        ForgettingHeldModifiers(windowContent)
    }

    /**
     * Reads the application scope from its composition local, so it must run inside a Nucleus
     * application; openingPosition and the screen-clamped preferred size set only the initial
     * window state, and closing the window exits the whole application.
     */
    @JvmField
    internal val mainWindow: @Composable () -> Unit = {
        val scope = LocalNucleusApplicationScope.current
        val windowState =
            rememberWindowState(
                position = openingPosition(),
                size = PREFERRED_WINDOW_SIZE.coerceToScreen(),
            )
        val onClose = remember(scope) { scope::exitApplication }
        val iconPainter = rememberWindowIconPainter()
        scope.MaterialDecoratedWindow(
            onCloseRequest = onClose,
            state = windowState,
            title = "Arty",
            icon = iconPainter,
            minimumSize = MINIMUM_WINDOW_SIZE,
            content = decoratedWindowContent,
        )
    }

    /**
     * Outermost link of the chain, so the window and everything inside it render under AppUiTheme.
     */
    @JvmField
    internal val themedApplication: @Composable NucleusApplicationScope.() -> Unit = {
        AppUiTheme(content = mainWindow)
    }
}
