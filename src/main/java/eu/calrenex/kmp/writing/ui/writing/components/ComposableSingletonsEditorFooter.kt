/*
 * Holds three composable lambdas that draw EditorFooter in different states: PREVIEW_STATE as it
 * is, a new WritingEditorUiState built from the first preview topic, and PREVIEW_STATE with
 * isSaving turned on. Each one passes a remembered save callback that does nothing.
 */
package eu.calrenex.kmp.writing.ui.writing.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.writing.ui.writing.WritingEditorUiState

object ComposableSingletonsEditorFooter {
    @JvmField
    val lambda_730570828: @Composable () -> Unit = @Composable {
        val state = PREVIEW_STATE
        // remember keeps the same empty lambda across recompositions, so EditorFooter always gets
        // a stable onSave, and pressing save does nothing.
        val onSave = remember { {} }
        EditorFooter(
            state = state,
            onSave = onSave
        )
    }

    @JvmField
    val lambda_639881699: @Composable () -> Unit = @Composable {
        // Only the topic is passed, so every other state field keeps its constructor default.
        val state = WritingEditorUiState(PREVIEW_TOPICS.first())
        val onSave = remember { {} }
        EditorFooter(
            state = state,
            onSave = onSave
        )
    }

    @JvmField
    val lambda_1380790368: @Composable () -> Unit = @Composable {
        // copy keeps every other field of PREVIEW_STATE and changes only the saving flag.
        val state = PREVIEW_STATE.copy(
            isSaving = true
        )
        val onSave = remember { {} }
        EditorFooter(
            state = state,
            onSave = onSave
        )
    }
}
