package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.calrenex.kmp.document.ui.PREVIEW_OUTLINE

// Shared composable lambda instances for the outline panel previews.
@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsDocumentOutlinePanelKt {
    /**
     * Preview with the annotations filter off; the count provider always returns 1, so the panel
     * has a count to show.
     */
    val outlinePanelPreviewUnchecked: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -2089096559,
            false,
            @Composable {
                DocumentOutlinePanel(
                    outline = PREVIEW_OUTLINE,
                    annotationsFilterEnabled = false,
                    annotationsCountProvider = { 1 },
                    onAnnotationsFilterEnabledChanged = {},
                    onOutlineItemClick = {},
                )
            },
        ) as (Composer, Int) -> Unit

    /**
     * Same outline and count as the unchecked preview, differing only in the filter being on, so
     * the two show the checked state side by side.
     */
    val outlinePanelPreviewChecked: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1987339618,
            false,
            @Composable {
                DocumentOutlinePanel(
                    outline = PREVIEW_OUTLINE,
                    annotationsFilterEnabled = true,
                    annotationsCountProvider = { 1 },
                    onAnnotationsFilterEnabledChanged = {},
                    onOutlineItemClick = {},
                )
            },
        ) as (Composer, Int) -> Unit
}
