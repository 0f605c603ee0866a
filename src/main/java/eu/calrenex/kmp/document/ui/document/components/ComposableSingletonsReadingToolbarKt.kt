package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.calrenex.kmp.document.ui.PREVIEW_DOCUMENT
import eu.calrenex.kmp.document.ui.document.NoDocumentScreenActions

// Shared composable lambda instances for the reading toolbar previews.
@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsReadingToolbarKt {
    /**
     * Uses the unmodified sample document and actions that do nothing, so toolbar interactions in
     * the preview have no effect.
     */
    val readingToolbarPreview: (Composer, Int) -> Unit =
        composableLambdaInstance(-89924126, false, @Composable {
            ReadingToolbar(
                state = PREVIEW_DOCUMENT,
                actions = NoDocumentScreenActions,
            )
        }) as (Composer, Int) -> Unit

    /**
     * The sample document again: this version's toolbar has no previous and next view navigation
     * to show as available.
     */
    val readingToolbarPreviewCopy: (Composer, Int) -> Unit =
        composableLambdaInstance(474553623, false, @Composable {
            ReadingToolbar(
                state = PREVIEW_DOCUMENT,
                actions = NoDocumentScreenActions,
            )
        }) as (Composer, Int) -> Unit
}
