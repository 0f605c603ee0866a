/*
 * Holds three fixed composable lambdas that render LibraryBody over PREVIEW_VIDEOS with
 * noLibraryActions: one in LIST layout, one in GRID layout, and one with a search query set. Each
 * stored val just calls its same-named private function.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEOS
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState
import eu.calrenex.kmp.listening.ui.library.noLibraryActions
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

internal object ComposableSingletonsLibraryBody {
    /**
     * Sets LIST layout explicitly and leaves searchQuery at its constructor default.
     */
    internal val `lambda-1142591920`: @Composable () -> Unit = { `lambda-1142591920`() }

    @Composable
    private fun `lambda-1142591920`() = LibraryBody(
        state = ListeningLibraryUiState(
            rows = PREVIEW_VIDEOS,
            layout = LibraryLayout.LIST,
        ),
        actions = noLibraryActions,
    )

    /**
     * Uses the same rows and actions as the LIST case, so the two differ only in layout.
     */
    internal val `lambda-554670584`: @Composable () -> Unit = { `lambda-554670584`() }

    @Composable
    private fun `lambda-554670584`() = LibraryBody(
        state = ListeningLibraryUiState(
            rows = PREVIEW_VIDEOS,
            layout = LibraryLayout.GRID,
        ),
        actions = noLibraryActions,
    )

    /**
     * Passes searchQuery but no layout, so layout takes the default declared by
     * ListeningLibraryUiState.
     */
    internal val `lambda-1010446856`: @Composable () -> Unit = { `lambda-1010446856`() }

    @Composable
    private fun `lambda-1010446856`() = LibraryBody(
        state = ListeningLibraryUiState(
            rows = PREVIEW_VIDEOS,
            searchQuery = "Konjunktiv III",
        ),
        actions = noLibraryActions,
    )
}
