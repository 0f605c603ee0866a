package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.ui.feedback.FeedbackUiState

/**
 * Three previews cover the generating, offer and error states, each set through a single
 * FeedbackUiState field.
 */
object ComposableSingletonsPendingFeedbackKt {
    private val pendingFeedbackPreview1: @Composable () -> Unit = {
        PendingFeedback(
            state = FeedbackUiState(isGenerating = true),
            onRequestFeedback = {},
        )
    }

    fun getPendingFeedbackPreview1(): @Composable () -> Unit = pendingFeedbackPreview1

    private val pendingFeedbackPreview2: @Composable () -> Unit = {
        PendingFeedback(
            state = FeedbackUiState(canRequest = true),
            onRequestFeedback = {},
        )
    }

    fun getPendingFeedbackPreview2(): @Composable () -> Unit = pendingFeedbackPreview2

    /**
     * Only the error is set here, so the panel renders the unreachable failure without the
     * generating or offer flags.
     */
    private val pendingFeedbackPreview3: @Composable () -> Unit = {
        PendingFeedback(
            state = FeedbackUiState(
                error = TutorFailure.Unreachable,
            ),
            onRequestFeedback = {},
        )
    }

    fun getPendingFeedbackPreview3(): @Composable () -> Unit = pendingFeedbackPreview3
}
