/*
 * Holds two fixed composable lambdas that render LayoutToggle, one with LIST selected and one with
 * GRID, both passing an empty layout-change callback.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

internal object ComposableSingletonsLayoutToggle {
    /**
     * Each val wraps its same-named private function, so the stored lambda stays fixed while the
     * function renders.
     */
    internal val `lambda-1814072046`: @Composable () -> Unit = { `lambda-1814072046`() }

    @Composable
    private fun `lambda-1814072046`() = LayoutToggle(
        selectedLayout = LibraryLayout.LIST,
        onLayoutChange = {},
    )

    internal val `lambda-1405365178`: @Composable () -> Unit = { `lambda-1405365178`() }

    @Composable
    private fun `lambda-1405365178`() = LayoutToggle(
        selectedLayout = LibraryLayout.GRID,
        onLayoutChange = {},
    )
}
