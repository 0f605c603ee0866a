package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.calrenex.kmp.document.ui.PREVIEW_OUTLINE

// Shared composable lambda instances for the outline panel previews.
@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsDocumentOutlinePanelKt {
    /**
     * Preview with the outline collapsed; the active-block provider always returns 1, so the panel
     * has an entry to mark.
     */
    val outlinePanelPreviewUnchecked: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -2089096559,
            false,
            @Composable {
                DocumentOutlinePanel(
                    outline = PREVIEW_OUTLINE,
                    expanded = false,
                    activeBlockIndex = { 1 },
                    onToggleExpanded = {},
                    onEntryClick = {},
                )
            },
        ) as (Composer, Int) -> Unit

    /**
     * Same outline and active block as the unchecked preview, differing only in the outline being
     * expanded, so the two show both states side by side.
     */
    val outlinePanelPreviewChecked: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1987339618,
            false,
            @Composable {
                DocumentOutlinePanel(
                    outline = PREVIEW_OUTLINE,
                    expanded = true,
                    activeBlockIndex = { 1 },
                    onToggleExpanded = {},
                    onEntryClick = {},
                )
            },
        ) as (Composer, Int) -> Unit
}
