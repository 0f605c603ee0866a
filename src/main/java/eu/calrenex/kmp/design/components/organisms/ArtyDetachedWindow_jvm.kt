/*
 * Opens a second, resizable native window with a decorated frame, showing its title centred in the
 * title bar and the caller's content below. The window's size state is remembered across
 * recompositions, and its application scope is taken from the current composition.
 */
package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.rememberWindowState

import dev.nucleusframework.application.LocalNucleusApplicationScope
import dev.nucleusframework.window.material.MaterialDecoratedWindow
import dev.nucleusframework.window.material.MaterialTitleBar

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * This source set can host a second native window.
 */
val supportsDetachedWindow: Boolean = true

/**
 * Renders [content] in its own decorated native window. Closing the window
 * calls [onClose].
 */
@Composable
fun ArtyDetachedWindow(
    title: String,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Resizing by the user survives recomposition because the window state is remembered; the
    // window opens at DETACHED_WINDOW_SIZE and cannot shrink below DETACHED_WINDOW_MINIMUM_SIZE.
    MaterialDecoratedWindow(
        onCloseRequest = onClose,
        state = rememberWindowState(size = DETACHED_WINDOW_SIZE),
        title = title,
        undecorated = false,
        transparent = false,
        resizable = true,
        enabled = true,
        focusable = true,
        alwaysOnTop = false,
        minimumSize = DETACHED_WINDOW_MINIMUM_SIZE,
        rtlMode = null,
        icon = null,
        applicationScope = LocalNucleusApplicationScope.current,
    ) {
        // The same title string appears in the frame and in the custom title bar, styled with the
        // theme's ink colour.
        MaterialTitleBar(centerContent = {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = ArtyColors.inkText,
                fontWeight = FontWeight.SemiBold,
                style = ArtyTheme.typography.body,
            )
        })
        // Filling the whole area keeps the paper background behind content smaller than the
        // window.
        Surface(modifier = Modifier.fillMaxSize(), color = ArtyColors.paperBackground) {
            content()
        }
    }
}
